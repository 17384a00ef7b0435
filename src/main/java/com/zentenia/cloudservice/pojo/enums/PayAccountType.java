/*
 * getValue gives a lowercase segment, e.g. balance for BALANCE, which differs from name().
 */
package com.zentenia.cloudservice.pojo.enums;

/** A part of a capital account, as the details path names it. */
public enum PayAccountType {
    BALANCE("balance");

    private final String value;

    PayAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
