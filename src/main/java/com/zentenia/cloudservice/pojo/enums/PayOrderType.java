/*
 * buildPaymentOrderBody sends the constant's name, WITHDRAW or WITHDRAW_MARGIN, under type.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Kinds of payment order. */
public enum PayOrderType {
    WITHDRAW, WITHDRAW_MARGIN
}
