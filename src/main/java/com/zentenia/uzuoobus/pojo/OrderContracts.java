/*
 * Holds one contract attached to an order: its id, its href, a worker account id, an int status
 * and a long creation time, each set and read through plain accessors.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

public class OrderContracts implements Serializable{
    private long createTime;
    private String href;
    private String id;
    /**
     * status is stored as any int; this class attaches no meaning to particular values.
     */
    private int status;
    private String workerAccountId;

    public long getCreateTime() {
        return createTime;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getWorkerAccountId() {
        return workerAccountId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorkerAccountId(String workerAccountId) {
        this.workerAccountId = workerAccountId;
    }
}
