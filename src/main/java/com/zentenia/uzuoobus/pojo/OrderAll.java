/*
 * Holds the full view of an order: the owner's first name, gender and href, the house address and
 * HouseInfo, the required crafts, the requirements text, a status, and two long times for creation
 * and appointment. Each field is read and written only through its accessor pair, with no checks,
 * and toString prints all fields but crafts in a fixed order.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class OrderAll implements Serializable {
    /**
     * appointTime and createTime are independent longs; nothing here requires the appointment to
     * come after creation.
     */
    private long appointTime;
    /**
     * getCrafts returns the stored list itself, and the list is null until setCrafts runs.
     */
    private List<String> crafts;
    private long createTime;
    /**
     * gender and status are raw ints; this class gives no meaning to their values and accepts any
     * int.
     */
    private int gender;
    private String houseAddress;
    private HouseInfo houseInfo;
    private String houseOwnerFirstName;
    private String houseOwnerHref;
    private String orderHref;
    private String requirements;
    private int status;

    public long getAppointTime() {
        return appointTime;
    }

    public List<String> getCrafts() {
        return crafts;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public String getHouseOwnerFirstName() {
        return houseOwnerFirstName;
    }

    public String getHouseOwnerHref() {
        return houseOwnerHref;
    }

    public String getOrderHref() {
        return orderHref;
    }

    public String getRequirements() {
        return requirements;
    }

    public int getStatus() {
        return status;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    public void setCrafts(List<String> crafts) {
        this.crafts = crafts;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public void setHouseOwnerFirstName(String houseOwnerFirstName) {
        this.houseOwnerFirstName = houseOwnerFirstName;
    }

    public void setHouseOwnerHref(String houseOwnerHref) {
        this.houseOwnerHref = houseOwnerHref;
    }

    public void setOrderHref(String orderHref) {
        this.orderHref = orderHref;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Fields print in an order that differs from the declaration order. crafts is omitted,
        // null references print as null, and houseInfo is shown through its own toString.
        return "OrderAll{" +
                "orderHref='" + orderHref + '\'' +
                ", houseOwnerHref='" + houseOwnerHref + '\'' +
                ", createTime=" + createTime +
                ", appointTime=" + appointTime +
                ", houseOwnerFirstName='" + houseOwnerFirstName + '\'' +
                ", houseAddress='" + houseAddress + '\'' +
                ", requirements='" + requirements + '\'' +
                ", gender=" + gender +
                ", status=" + status +
                ", houseInfo=" + houseInfo +
                '}';
    }
}
