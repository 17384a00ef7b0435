/*
 * Filled by deserialization with read-only text fields. toString quotes all three, e.g.
 * HouseInfo{address='A', acreage='90', type='B'}, and prints null for a missing one.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * The house of an order; the area is kept as text.
 */
public class HouseInfo implements Serializable {
    private String address;
    private String acreage;
    private String type;

    public String getAddress() {
        return address;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HouseInfo{" +
                "address='" + address + '\'' +
                ", acreage='" + acreage + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
