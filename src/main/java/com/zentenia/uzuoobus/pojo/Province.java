/*
 * Holds only its cities; NetworkService parses a list of these into UzuooProApp.provinces.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the administrative division (GET_COUNTRY_ADMINISTRATIVEDIVISION).
 */
public class Province implements Serializable {
    List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
