/*
 * Summarizes an order with an id, an href, a house address, an int status, a long creation time
 * and an OrdersCategory. Each field is set on its own through a setter with no checks, and
 * toString prints the fields in a fixed order.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

public class Order implements Serializable {
    private long createTime;
    private String houseAddress;
    private String href;
    private String id;
    private OrdersCategory ordersCategory;
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public OrdersCategory getOrdersCategory() {
        return ordersCategory;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrdersCategory(OrdersCategory ordersCategory) {
        this.ordersCategory = ordersCategory;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, and ordersCategory appears
        // through its own toString; createTime is left out of the output.
        return "Order{" +
                "href='" + href + '\'' +
                ", id='" + id + '\'' +
                ", houseAddress='" + houseAddress + '\'' +
                ", status=" + status +
                ", ordersCategory=" + ordersCategory +
                '}';
    }
}
