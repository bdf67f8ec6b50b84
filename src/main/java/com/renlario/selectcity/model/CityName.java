package com.renlario.selectcity.model;

/**
 * A city the shop serves; field names are the JSON keys.
 */
public class CityName {
    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
