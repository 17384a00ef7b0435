/*
 * One craft's id and name; NetworkService maps each craft id to its name in
 * UzuooProApp.craftNameMap.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * One craft of a role.
 */
public class WorksRolesCrafts implements Serializable {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
