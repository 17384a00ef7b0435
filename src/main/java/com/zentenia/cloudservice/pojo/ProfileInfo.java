/*
 * Holds a single href string, written through its one setter.
 */
package com.zentenia.cloudservice.pojo;

/** The href of the account this client created. */
public class ProfileInfo {

    private String href;

    public void setHref(String href) {
        this.href = href;
    }
}
