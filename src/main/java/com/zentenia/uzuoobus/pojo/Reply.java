/*
 * Holds one reply: its id, comment text, owner id and long creation time, all set and read through
 * accessors.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

public class Reply implements Serializable{
    /**
     * The field is named Id with a capital I; setId assigns it without this., which works because
     * the parameter id differs in case.
     */
    private String Id;
    private String comment;
    private long createTime;
    private String ownerId;

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return Id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
