/*
 * Outgoing reminder naming an order, contract and contract item; buildSocketMessage writes the
 * three ids under keys identical to these field names, and a null id is dropped instead of being
 * sent as null.
 */
package com.zentenia.cloudservice.pojo.spm;

/** Reminds a house owner to pay the final money of a contract item. */
public class RemindHOPayFinalMoneyMsg extends BaseSMsg {

    private String order_id;
    private String contract_id;
    private String contractitem_id;

    public RemindHOPayFinalMoneyMsg() {
        super("SMSG_REMIND_HO_PAY_FINAL_MONEY");
    }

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

    public String getContractitem_id() {
        return contractitem_id;
    }

    public void setContractitem_id(String contractitem_id) {
        this.contractitem_id = contractitem_id;
    }
}
