/*
 * One row of a contract's log list, filled by Gson in NetworkService. There are no setters, so
 * Gson writes the fields directly and each JSON key must match a field name exactly.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * 施工日志列表中的一条. Times are in seconds.
 */
public class BuildingLogs implements Serializable{
    private String id;
    private String itemId;
    private String itemName;
    private long createTime;
    private String name;
    private long dueTime;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public long getDueTime() {
        return dueTime;
    }
}
