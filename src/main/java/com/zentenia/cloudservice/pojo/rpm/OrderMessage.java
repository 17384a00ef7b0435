/*
 * Built by MessageParser for the eight order and contract types; an id missing from the pushed
 * JSON is read with optString and becomes an empty string.
 */
package com.zentenia.cloudservice.pojo.rpm;

/** A message about an order or its contract. */
public class OrderMessage extends BaseRMsg {

    private String order_id;
    private String contract_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }
}
