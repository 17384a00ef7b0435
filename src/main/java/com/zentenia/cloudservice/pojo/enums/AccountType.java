/*
 * Only MERCHANT exists; buildCreateAccountBody sends it by name under type.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Kinds of account. */
public enum AccountType {
    MERCHANT
}
