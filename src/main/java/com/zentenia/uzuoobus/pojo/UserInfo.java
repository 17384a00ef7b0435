/*
 * Parsed by NetworkService into UzuooProApp.userInfo after login and again after roles are saved,
 * replacing the previous object each time. Only name, contact and regions have setters, so local
 * edits to them last until the next fetch.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in merchant's account (GET /merchants/{id}).
 */
public class UserInfo implements Serializable {

    private String accountId;
    private String name;
    private String contact;
    private String address;
    private int verified;
    private List<String> regions;
    private List<WorksRoles> worksRolesList;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    /** 0 not verified, 1 under review, 2 verified. */
    public int getVerified() {
        return verified;
    }

    /** The ids of the regions the merchant serves. */
    public List<String> getRegions() {
        return regions;
    }

    public void setRegions(List<String> regions) {
        // Stores the caller's list itself, so later changes to that list show here.
        this.regions = regions;
    }

    public List<WorksRoles> getWorksRolesList() {
        return worksRolesList;
    }
}
