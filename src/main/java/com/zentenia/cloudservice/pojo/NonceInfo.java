/*
 * Wraps one nonce string, which its setter can replace.
 */
package com.zentenia.cloudservice.pojo;

/** The nonce the server gave for the access-token request. */
public class NonceInfo {

    private String nonce;

    public NonceInfo(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
