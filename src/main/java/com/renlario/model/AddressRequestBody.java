/*
 * Built by hand and sent as JSON: a caller creates an AddressBean, fills it through its setters
 * and wraps it with setAddress. Nothing is read back, so the class has setters only. By default
 * Gson leaves null fields out of the body, so an unset string or street list is omitted rather
 * than sent as null.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for saving the cart's billing address: the address under the "address" key.
 */
public class AddressRequestBody {
    @SerializedName("address")
    private AddressBean address;

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Static nested, so it can be built without an enclosing AddressRequestBody instance; street
     * is a list, one entry per address line.
     */
    public static class AddressBean {
        @SerializedName("firstname")
        private String firstname;
        @SerializedName("lastname")
        private String lastname;
        @SerializedName("street")
        private List<String> street;
        @SerializedName("city")
        private String city;
        @SerializedName("postcode")
        private String postcode;
        @SerializedName("country_id")
        private String countryId;
        @SerializedName("region")
        private String region;
        @SerializedName("region_id")
        private String regionId;
        @SerializedName("telephone")
        private String telephone;
        /**
         * 1 to keep the address in the customer's address book.
         */
        @SerializedName("save_in_address_book")
        private int saveInAddressBook;

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setStreet(List<String> street) {
            this.street = street;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Being an int, this field always has a value: a body built without this call sends 0.
         */
        public void setSaveInAddressBook(int saveInAddressBook) {
            this.saveInAddressBook = saveInAddressBook;
        }
    }
}
