/*
 * Mutable pair of session id and account id; both can be replaced after construction, and
 * SettingsStore defines SESSION_ID and ACCOUNT_ID keys with matching names.
 */
package com.zentenia.cloudservice.pojo;

/** The login session: its id and the account logged in. */
public class SessionInfo {

    private String sessionId;
    private String accountId;

    public SessionInfo(String sessionId, String accountId) {
        this.sessionId = sessionId;
        this.accountId = accountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
