/*
 * Holds a code, an amount and a fee; only code has a getter, so amount and fee can be set but not
 * read back through this class.
 */
package com.zentenia.uzuoobus.pojo;

public class Quote {
    private String code;
    private double amount;
    private double fee;

    public String getCode() {
        return code;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}
