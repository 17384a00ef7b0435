/*
 * Holds the fields of a payment order result: identifiers such as app_id, partner_id, seller_id
 * and payment_no, an api_key, a notify_url, an href, an id and a long time_stmap. Each value
 * passes through its accessor pair unchanged, with no validation or formatting.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

public class PaymentOrderResult implements Serializable{
    /**
     * api_key is a plain String exposed by getApi_key; it is not transient, so it is included
     * whenever an instance is serialized.
     */
    private String api_key;
    private String app_id;
    private String href;
    private String id;
    private String notify_url;
    private String partner_id;
    private String payment_no;
    private String seller_id;
    /**
     * time_stmap is a long with no check on its value, and its accessors keep the same spelling,
     * getTime_stmap and setTime_stmap.
     */
    private long time_stmap;

    public String getApi_key() {
        return api_key;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public long getTime_stmap() {
        return time_stmap;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setTime_stmap(long time_stmap) {
        this.time_stmap = time_stmap;
    }
}
