/*
 * Common fields of outgoing socket messages; each subclass fixes its wire type through the
 * constructor, and RequestBodyBuilder.buildSocketMessage writes these fields and then the
 * subclass's own.
 */
package com.zentenia.cloudservice.pojo.spm;

/** A message the app sends over the socket; each kind carries its wire type. */
public abstract class BaseSMsg {

    private final String type;
    private long sequence_no;
    /**
     * When null, buildSocketMessage leaves out both to and timestamp, so a timestamp is only sent
     * with an addressed message.
     */
    private String to;
    private long timestamp;

    protected BaseSMsg(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public long getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(long sequence_no) {
        this.sequence_no = sequence_no;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
