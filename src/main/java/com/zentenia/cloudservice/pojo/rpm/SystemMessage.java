/*
 * Built only for RMSG_SYSTEM_NOTIFACTION; message is empty and timestamp zero when the pushed JSON
 * leaves them out.
 */
package com.zentenia.cloudservice.pojo.rpm;

/** A notice from the system. */
public class SystemMessage extends BaseRMsg {

    private String message;
    private long timestamp;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
