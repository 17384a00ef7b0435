/*
 * Maps numeric server error codes to constants that carry fixed texts; the three known codes,
 * 40101 to 40103, all concern the access token.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Error codes of the cloud server that the client knows. */
public enum ErrorType {
    ERR_APP_ACCESS_TOKEN_INVALID(40101, "访问令牌无效"),
    ERR_APP_TOKEN_NOT_FOUND(40102, "访问令牌不存在"),
    ERR_APP_ACCESS_TOKEN_INVALID_1(40103, "访问令牌已失效");

    private final int code;
    private final String message;

    ErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The type of a code, or null when it is unknown. */
    public static ErrorType getErrorType(int code) {
        // Linear scan: 40102 returns ERR_APP_TOKEN_NOT_FOUND, while any other code such as 40100
        // returns null, so callers must check for null.
        for (ErrorType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }
}
