/*
 * Mutable holder for the access token, refresh token and lifetime; each field can be replaced
 * after construction, and all three are plain strings.
 */
package com.zentenia.cloudservice.pojo;

/** The app's access token, its refresh token and its lifetime. */
public class AccessTokenInfo {

    private String accessToken;
    private String refreshToken;
    /**
     * Kept as text, so nothing here parses it into a number or checks its form.
     */
    private String expiredIn;

    public AccessTokenInfo(String accessToken, String refreshToken, String expiredIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiredIn = expiredIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiredIn() {
        return expiredIn;
    }

    public void setExpiredIn(String expiredIn) {
        this.expiredIn = expiredIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
