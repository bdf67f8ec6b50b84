/*
 * Gson model for a customer account record: ids, default billing and shipping ids, timestamps,
 * names, email, gender, store and website ids, addresses and custom attributes.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares fields only; Gson sets them by reflection, so parsing needs no setters.
 */
public class ResponseMyAccount {
    @SerializedName("id")
    private Integer id;
    @SerializedName("group_id")
    private Integer groupId;
    @SerializedName("default_billing")
    private String defaultBilling;
    @SerializedName("default_shipping")
    private String defaultShipping;
    /**
     * Timestamps stay the raw strings from the JSON.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_in")
    private String createdIn;
    @SerializedName("email")
    private String email;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("store_id")
    private Integer storeId;
    @SerializedName("website_id")
    private Integer websiteId;
    /**
     * Both lists start as null and stay null when their key is absent, so code that iterates them
     * must check for null.
     */
    @SerializedName("addresses")
    private List<Address> addresses = null;
    @SerializedName("disable_auto_group_change")
    private Integer disableAutoGroupChange;
    @SerializedName("extension_attributes")
    private ExtensionAttributes extensionAttributes;
    @SerializedName("custom_attributes")
    private List<CustomAttribute> customAttributes = null;
}
