/*
 * Lists the pushed message types the client recognizes; MessageParser looks up each incoming type
 * here to choose which BaseRMsg class to build, and ResponseCallback.onMessage receives the
 * matching constant.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Types of the messages pushed over the socket; the wire "type" is the constant's name. */
public enum ReceivePMType {
    RMSG_ACK,
    RMSG_AUTH_NOTIFY,
    RMSG_CASE_STATUS,
    RMSG_CONSTRUCTION_ITEM_REVIEW,
    RMSG_HO_ALREADY_VERIFY,
    RMSG_HO_APPOINTMENT_ORDER,
    RMSG_HO_PAYMENT_CONSTRUCTION_ITEM_MONEY,
    RMSG_HO_PAYMENT_FINAL_MONEY,
    RMSG_MARGIN_RECHARGE_OFFLINE_FIRST_NOT_PASS,
    RMSG_MARGIN_RECHARGE_OFFLINE_PASS,
    RMSG_MARGIN_RECHARGE_OFFLINE_SECOND_NOT_PASS,
    RMSG_NEW_ORDER,
    RMSG_RECHARGE_REMIND,
    RMSG_SIGN_SUCCESS,
    RMSG_SUBMIT_CONSTRACT_REMIND,
    RMSG_SYSTEM_NOTIFACTION,
    RMSG_TALK_MESSAGE;

    /** The type of a wire name, or null when it is unknown. */
    public static ReceivePMType getPMType(String type) {
        // Exact, case-sensitive match on the constant name, so "rmsg_ack" or null returns null,
        // and MessageParser.parse then returns null too.
        for (ReceivePMType t : values()) {
            if (t.name().equals(type)) {
                return t;
            }
        }
        return null;
    }
}
