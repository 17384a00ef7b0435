/*
 * Filled by Gson from the capital-account answer; marginBalance stays null if the JSON lacks that
 * key.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * @describetion 资金账户：余额与保证金（金额单位为分）
 */
public class CapitalAccount implements Serializable {
    private int balance;
    private MarginBalance marginBalance;

    public int getBalance() {
        return balance;
    }

    public MarginBalance getMarginBalance() {
        return marginBalance;
    }
}
