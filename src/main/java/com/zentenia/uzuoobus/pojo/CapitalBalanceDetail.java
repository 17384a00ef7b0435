/*
 * A balance ledger entry that NetworkService parses as a list and sends as a Serializable extra.
 * It is read-only after parsing, and its contract fields are null when the JSON lacks them.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * @describetion 余额账户明细（金额单位为分，时间为秒）
 */
public class CapitalBalanceDetail implements Serializable {
    private int type;
    private int amount;
    private int balance;
    private long time;
    private String contractAddr;
    private String contractItemName;

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public long getTime() {
        return time;
    }

    public String getContractAddr() {
        return contractAddr;
    }

    public String getContractItemName() {
        return contractItemName;
    }
}
