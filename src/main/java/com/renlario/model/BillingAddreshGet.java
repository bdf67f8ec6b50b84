/*
 * Read-only copy of the billing-address answer, filled by Gson from the annotated keys; there are
 * no setters. Any key missing from the answer leaves its field null.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart's billing address (checkout/mine/billing-address); firstname is null while none is
 * saved.
 */
public class BillingAddreshGet {
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    /**
     * Null when the answer has no street key, not an empty list, so check it before iterating.
     */
    @SerializedName("street")
    private List<String> street = null;
    @SerializedName("city")
    private String city;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("email")
    private String email;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public List<String> getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }
}
