/*
 * Mutable request data for one payment order, turned into JSON by
 * RequestBodyBuilder.buildPaymentOrderBody, whose keys match these snake_case field names.
 */
package com.zentenia.cloudservice.pojo;

import com.zentenia.cloudservice.pojo.enums.PayOrderType;

/** A payment order (e.g. a withdrawal) to create; amount in hundredths of a yuan. */
public class PaymentOrder {

    private String account_id;
    /**
     * Sent by constant name, e.g. WITHDRAW_MARGIN; a null type leaves the type key out of the
     * body.
     */
    private PayOrderType type;
    /**
     * Zero unless set; as a long it is sent as a JSON number.
     */
    private long amount;
    private String card_number;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public PayOrderType getType() {
        return type;
    }

    public void setType(PayOrderType type) {
        this.type = type;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
}
