/*
 * A mutable bank-card holder with one getter and one setter per field. cardNumber is a String, so
 * leading zeros and any spacing are kept as entered.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * @describetion 银行卡信息：开户银行及支行、持卡人、卡号
 */
public class OriginalCardNmae implements Serializable {
    private String bankName;
    private String ownerName;
    private String cardNumber;

    public String getBankName() {
        return bankName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
