/*
 * Holds an account level and the threshold paired with it, read from JSON once and editable
 * afterwards through setters.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @describetion 账户等级信息Bean
 */
public class Level implements Serializable{
    public int threshold;
    public int level;

    /**
     * optInt turns a missing or non-numeric key into 0 instead of throwing.
     */
    public Level(JSONObject json){
        this.threshold = json.optInt("threshold");
        this.level = json.optInt("level");
    }

    public int getLevel() {
        return level;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
