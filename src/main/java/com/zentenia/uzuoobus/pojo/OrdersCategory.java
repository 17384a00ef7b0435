/*
 * Pairs a role id with a list of craft strings; the list is stored and returned as the same
 * object, and both fields start as null.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class OrdersCategory implements Serializable{
    private List<String> crafts;
    private String roleId;

    public List<String> getCrafts() {
        return crafts;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setCrafts(List<String> crafts) {
        this.crafts = crafts;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
