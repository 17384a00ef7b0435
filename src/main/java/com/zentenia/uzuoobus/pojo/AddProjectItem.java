/*
 * A plain mutable holder for one work item, Serializable so it can go into a Bundle. The int
 * amount caps at 2147483647 fen, about 21474836.47 yuan.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * One work item of a contract: amount in fen, period in seconds.
 */
public class AddProjectItem implements Serializable {
    private String name;
    private int amount;
    private long period;

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public long getPeriod() {
        return period;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPeriod(long period) {
        this.period = period;
    }
}
