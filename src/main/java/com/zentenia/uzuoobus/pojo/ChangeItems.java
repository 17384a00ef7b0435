/*
 * Parsed as a list into UzuooProApp.changeItems, which NetworkService clears before each fill;
 * e.g. an amount of -5000 is a decrease of 50.00.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * 工段的一次变更. The amount is in hundredths, negative for a decrease; time is in seconds.
 */
public class ChangeItems implements Serializable{
    private String title;
    private int amount;
    private long time;
    private String content;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
