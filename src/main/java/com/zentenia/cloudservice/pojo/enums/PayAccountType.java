package com.zentenia.cloudservice.pojo.enums;

/** The two parts of a capital account. */
public enum PayAccountType {
    BALANCE("balance"), MARGIN("margin");

    private final String value;

    PayAccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
