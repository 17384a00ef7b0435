/*
 * Base for every parsed push message; MessageParser sets these three fields for each known type,
 * including types that get no subclass.
 */
package com.zentenia.cloudservice.pojo.rpm;

import java.io.Serializable;

/** A message pushed by the server: its type, sequence number and brief text. */
public class BaseRMsg implements Serializable {

    private String type;
    /**
     * Zero when the pushed JSON lacks sequence_no, because the parser reads it with optLong.
     */
    private long sequence_no;
    private String brief;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(long sequence_no) {
        this.sequence_no = sequence_no;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
