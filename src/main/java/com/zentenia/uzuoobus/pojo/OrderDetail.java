/*
 * Gathers the detailed state of one order: the owner's account id, first name and gender, two
 * times, the address and HouseInfo, the requested crafts, the status, the winning account id, a
 * worker limit, and two lists of OrderContracts and WorkerCandidates. Every field is set on its
 * own. Nothing ties winnerAccountId to an entry in workerCandidates, and nothing bounds the
 * candidate count by workerLimit.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable{
    private String accountId;
    private long appointTime;
    /**
     * contractsHref is a separate string from the orderContracts list; setting one does not update
     * the other.
     */
    private String contractsHref;
    private List<String> craftsList;
    private long createTime;
    private String firstName;
    private int gender;
    /**
     * The field and its accessors are spelled houseAddrss, unlike houseAddress in Order and
     * OrderAll, so code that copies between these classes must call getHouseAddrss and
     * setHouseAddrss here.
     */
    private String houseAddrss;
    private HouseInfo houseInfo;
    private String id;
    /**
     * Both list getters return the stored lists themselves, and each list is null until its setter
     * runs.
     */
    private List<OrderContracts> orderContracts;
    private String requirements;
    private int status;
    private String winnerAccountId;
    private List<WorkerCandidates> workerCandidates;
    /**
     * workerLimit is a plain int with no range check, so zero or negative values are stored as
     * given.
     */
    private int workerLimit;

    public String getAccountId() {
        return accountId;
    }

    public long getAppointTime() {
        return appointTime;
    }

    public String getContractsHref() {
        return contractsHref;
    }

    public List<String> getCraftsList() {
        return craftsList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public String getHouseAddrss() {
        return houseAddrss;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public String getId() {
        return id;
    }

    public List<OrderContracts> getOrderContracts() {
        return orderContracts;
    }

    public String getRequirements() {
        return requirements;
    }

    public int getStatus() {
        return status;
    }

    public String getWinnerAccountId() {
        return winnerAccountId;
    }

    public List<WorkerCandidates> getWorkerCandidates() {
        return workerCandidates;
    }

    public int getWorkerLimit() {
        return workerLimit;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    public void setContractsHref(String contractsHref) {
        this.contractsHref = contractsHref;
    }

    public void setCraftsList(List<String> craftsList) {
        this.craftsList = craftsList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHouseAddrss(String houseAddrss) {
        this.houseAddrss = houseAddrss;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderContracts(List<OrderContracts> orderContracts) {
        this.orderContracts = orderContracts;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWinnerAccountId(String winnerAccountId) {
        this.winnerAccountId = winnerAccountId;
    }

    public void setWorkerCandidates(List<WorkerCandidates> workerCandidates) {
        this.workerCandidates = workerCandidates;
    }

    public void setWorkerLimit(int workerLimit) {
        this.workerLimit = workerLimit;
    }
}
