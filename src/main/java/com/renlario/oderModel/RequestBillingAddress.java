/*
 * Carries a billing address to the server. The constructor sets every field once, and there are no
 * getters or setters, so any change needs a new instance.
 */
package com.renlario.oderModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Billing address sent with the payment information under the key billing_address.
 */
public class RequestBillingAddress {
    @SerializedName("city")
    private String city;
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("region")
    private String region;
    @SerializedName("region_code")
    private String regionCode;
    /**
     * The region goes out flat as three keys, name, code and id, unlike the nested Region that
     * BillingAddressData reads back.
     */
    @SerializedName("region_id")
    private Integer regionId;
    @SerializedName("street")
    private List<String> street;
    @SerializedName("telephone")
    private String telephone;
    /**
     * An Integer, so the flag is sent as a number. Gson leaves null fields out by default, so
     * passing null omits the key.
     */
    @SerializedName("save_in_address_book")
    private Integer saveInAddressBook;

    /**
     * Several String parameters sit side by side, so swapping, say, postcode and region still
     * compiles. Pass the values in the order the fields are declared.
     */
    public RequestBillingAddress(String city, String countryId, String firstname, String lastname, String postcode, String region, String regionCode, Integer regionId, List<String> street, String telephone, Integer saveInAddressBook) {
        this.city = city;
        this.countryId = countryId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.postcode = postcode;
        this.region = region;
        this.regionCode = regionCode;
        this.regionId = regionId;
        this.street = street;
        this.telephone = telephone;
        this.saveInAddressBook = saveInAddressBook;
    }
}
