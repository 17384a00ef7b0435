/*
 * Built from one JSON entry with optString and optBoolean, so missing keys give "" and false
 * instead of throwing. received is true only when "f" is true or the text "true".
 */
package com.zentenia.uzuoobus.pojo;

import org.json.JSONObject;

/**
 * One entry of a stored history: "t" time in seconds, "c" the text, "f" true when received.
 */
public class MessageItem {

    private String timestamp;
    private String content;
    private boolean received;

    public MessageItem(JSONObject json) {
        this.timestamp = json.optString("t");
        this.content = json.optString("c");
        this.received = json.optBoolean("f");
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isReceived() {
        return received;
    }
}
