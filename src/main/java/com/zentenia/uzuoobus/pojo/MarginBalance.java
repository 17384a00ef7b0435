/*
 * Holds two int balances, owns and system, read and written only through its accessors; a new
 * instance starts with both at 0.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * @describetion  账户中保证金存证信息管理
 */
public class MarginBalance implements Serializable{
    int owns;
    int system;

    public int getOwns() {
        return owns;
    }

    public int getSystem() {
        return system;
    }

    public void setOwns(int owns) {
        this.owns = owns;
    }

    public void setSystem(int system) {
        this.system = system;
    }
}
