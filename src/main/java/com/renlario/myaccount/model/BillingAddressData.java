/*
 * Holds the customer's saved address as read back: id, region, country, street lines, telephone,
 * postcode, city and name parts. Every field is boxed or a reference type, so each is null when
 * absent, and only getters exist.
 */
package com.renlario.myaccount.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's saved address, used for both billing and shipping.
 */
public class BillingAddressData {
    @SerializedName("id")
    private Integer id;
    /**
     * The region appears twice: region nests a code, a name and an id, while regionId sits at the
     * top level. They are separate fields, and nothing here keeps them equal.
     */
    @SerializedName("region")
    private Region region;
    @SerializedName("region_id")
    private Integer regionId;
    @SerializedName("country_id")
    private String countryId;
    /**
     * House and street lines, in that order.
     */
    @SerializedName("street")
    private List<String> street = null;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("city")
    private String city;
    @SerializedName("middlename")
    private String middlename;
    @SerializedName("prefix")
    private String prefix;

    /**
     * id is an Integer, so unboxing it into an int throws a NullPointerException when the answer
     * lacks it.
     */
    public Integer getId() {
        return id;
    }

    public Region getRegion() {
        return region;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getCountryId() {
        return countryId;
    }

    public List<String> getStreet() {
        return street;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getMiddlename() {
        return middlename;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Read nested under the region key. RequestBillingAddress sends the same three values as flat
     * keys instead.
     */
    public static class Region {
        @SerializedName("region_code")
        private String regionCode;
        @SerializedName("region")
        private String region;
        @SerializedName("region_id")
        private Integer regionId;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegion() {
            return region;
        }

        public Integer getRegionId() {
            return regionId;
        }
    }
}
