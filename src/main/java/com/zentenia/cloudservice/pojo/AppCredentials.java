/*
 * Immutable holder of the app id, secret and key: the final fields are set once by the constructor
 * and only read afterwards.
 */
package com.zentenia.cloudservice.pojo;

/** The app's id, secret and key given to initialize. */
public class AppCredentials {

    private final String appId;
    private final String appSecret;
    private final String appKey;

    public AppCredentials(String appId, String appSecret, String appKey) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppKey() {
        return appKey;
    }
}
