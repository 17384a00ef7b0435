/*
 * Outgoing chat text, written by buildSocketMessage under message; a null text leaves that key
 * out.
 */
package com.zentenia.cloudservice.pojo.spm;

/** A chat message to another account. */
public class ChatMsg extends BaseSMsg {

    private String message;

    public ChatMsg() {
        super("SMSG_TALK_MESSAGE");
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
