/*
 * A mutable conversation summary with plain getters and setters, Serializable so it can go into a
 * Bundle. timestamp is a string, so comparing it as text goes by characters, e.g. "99" is greater
 * than "100". newmsgcount is 0 on a new instance until it is set.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * One conversation (TABLE_MSG_GROUP): the partner's id, name and avatar, the last message, its
 * time in seconds and the unread count.
 */
public class MsgGroup implements Serializable {

    private String id;
    private String name;
    private String avatar;
    private String message;
    private String timestamp;
    private int newmsgcount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getNewmsgcount() {
        return newmsgcount;
    }

    public void setNewmsgcount(int newmsgcount) {
        this.newmsgcount = newmsgcount;
    }
}
