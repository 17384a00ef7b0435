/*
 * Parsed as a list into UzuooProApp.contractItems, which is refilled in place on each
 * GET_CONTRACT_ITEMS answer. reviewHref starts as "", so a missing key reads as empty rather than
 * null.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * 合同的一个工段. Amounts are in hundredths; status runs 0 (待托管尾款) to 5 (已完工).
 */
public class ContractItems implements Serializable{
    private String id;
    private String name;
    private int amount;
    private int amountChanged;
    private int status;
    private String reviewHref = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getAmountChanged() {
        return amountChanged;
    }

    public int getStatus() {
        return status;
    }

    public String getReviewHref() {
        return reviewHref;
    }
}
