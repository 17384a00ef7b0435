/*
 * A margin ledger entry filled by Gson from the margin-details answer. Type, amount, balance and
 * time come from the JSON, while typeStr and symbol have setters so display text can be attached
 * after parsing.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * @describetion 保证金账户明细；也是 DateUtils.getAccountDetail 给出的类型文字与正负号
 */
public class CapitalAccountDetail implements Serializable {
    private int type;
    private int amount;
    private int balance;
    private long time;
    private String typeStr;
    private String symbol;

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

    public String getTypeStr() {
        return typeStr;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
