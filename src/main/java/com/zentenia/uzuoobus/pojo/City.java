/*
 * A city holding its regions as a nested list, with both levels filled by Gson; regions is null,
 * not empty, when the JSON lacks it.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of the administrative division, with its regions.
 */
public class City implements Serializable {
    String id;
    String name;
    ArrayList<Regions> regions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Regions> getRegions() {
        return regions;
    }

    /**
     * It is static, so it needs no City instance to be built.
     */
    public static class Regions implements Serializable {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
