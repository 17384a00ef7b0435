/*
 * Hashes the UTF-8 bytes of its argument with SHA-1 and returns the digest as hex text.
 */
package com.zentenia.cloudservice.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the access-token request: SHA-1 of nonce + app secret, in lower-case hex.
 */
public class SessionSigner {

    public static String sign(String target) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(target.getBytes("UTF-8"))) {
                // %02x turns each signed byte into two digits, e.g. byte -1 gives ff and 10 gives
                // 0a, so the 20-byte digest always yields 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
