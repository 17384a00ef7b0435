/*
 * A read-only pair filled by deserialization; it has the same fields as Category, so either class
 * maps the same JSON.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * The type of a merchandise: a role id and one of its craft ids.
 */
public class Categories implements Serializable {
    String role;
    String craft;

    public String getRole() {
        return role;
    }

    public String getCraft() {
        return craft;
    }
}
