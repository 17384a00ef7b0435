/*
 * Serialized with only type and sequence_no, plus to and timestamp when to is set.
 */
package com.zentenia.cloudservice.pojo.spm;

/** Confirms a pushed message by its sequence number. */
public class AckMsg extends BaseSMsg {

    public AckMsg() {
        super("SMSG_ACK");
    }
}
