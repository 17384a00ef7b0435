/*
 * Incoming chat, filled by MessageParser for RMSG_TALK_MESSAGE.
 */
package com.zentenia.cloudservice.pojo.rpm;

/** A chat message from another account. */
public class TalkMsg extends BaseRMsg {

    /**
     * Read with getString, so chat JSON without from makes the parser throw JSONException instead
     * of returning a TalkMsg.
     */
    private String talkFrom;
    private String talkMessage;
    private long talkTimestamp;

    public String getTalkFrom() {
        return talkFrom;
    }

    public void setTalkFrom(String talkFrom) {
        this.talkFrom = talkFrom;
    }

    public String getTalkMessage() {
        return talkMessage;
    }

    public void setTalkMessage(String talkMessage) {
        this.talkMessage = talkMessage;
    }

    public long getTalkTimestamp() {
        return talkTimestamp;
    }

    public void setTalkTimestamp(long talkTimestamp) {
        this.talkTimestamp = talkTimestamp;
    }
}
