/*
 * Parsed from the house-owner answer and sent as a Serializable extra. Each getter turns a null
 * field into an empty string, so callers never get null from it.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * A house owner's public account (GET /houseOwners/{id}). A missing value reads "", since the
 * conversation table takes no null name or avatar.
 */
public class HouseOwners implements Serializable {

    private String user_name;
    private String avatar;
    private String phone;

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
