/*
 * Nested request body for the customer update: a BillingAddressRequest wraps one CustomerBean,
 * which holds a list of AddressesBean, each of which can carry a RegionBean. A caller builds the
 * tree bottom-up through the setters and sets the customer last; nothing is read back, so there
 * are no getters. With no @SerializedName, the JSON keys are the field names exactly, so renaming
 * any field changes what is sent. Primitive fields hold 0 or false until their setter is called.
 */
package com.renlario.model;

import java.util.List;

/**
 * Request body for updating the customer's billing and shipping address; field names are the JSON
 * keys.
 */
public class BillingAddressRequest {

    private CustomerBean customer;

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    /**
     * Static nested, so it is created on its own and passed to setCustomer; website_id is an int
     * and reads 0 until it is set.
     */
    public static class CustomerBean {

        private String email;
        private String firstname;
        private String lastname;
        private int website_id;
        private List<AddressesBean> addresses;

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setWebsite_id(int website_id) {
            this.website_id = website_id;
        }

        /**
         * The list is kept by reference, so entries added to it afterwards are part of the body.
         */
        public void setAddresses(List<AddressesBean> addresses) {
            this.addresses = addresses;
        }

        /**
         * Both id and customer_id are ints, so an address built without setId or setCustomer_id
         * carries 0 for each, and default_billing and default_shipping stay false unless set.
         */
        public static class AddressesBean {

            private int id;
            private int customer_id;
            private String prefix;
            private String firstname;
            private String middlename;
            private String lastname;
            private List<String> street;
            private String city;
            private String postcode;
            private String country_id;
            private RegionBean region;
            private int region_id;
            private String telephone;
            private boolean default_billing;
            private boolean default_shipping;

            public void setId(int id) {
                this.id = id;
            }

            public void setCustomer_id(int customer_id) {
                this.customer_id = customer_id;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setMiddlename(String middlename) {
                this.middlename = middlename;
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

            public void setCountry_id(String country_id) {
                this.country_id = country_id;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }

            /**
             * The region is given twice, as the RegionBean object and as this separate int; each
             * is set on its own, and nothing here keeps the two in step.
             */
            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setDefault_billing(boolean default_billing) {
                this.default_billing = default_billing;
            }

            public void setDefault_shipping(boolean default_shipping) {
                this.default_shipping = default_shipping;
            }

            /**
             * Region name, code and numeric id, grouped under the address's region key.
             */
            public static class RegionBean {

                private String region;
                private String region_code;
                private int region_id;

                public void setRegion(String region) {
                    this.region = region;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }

                public void setRegion_id(int region_id) {
                    this.region_id = region_id;
                }
            }
        }
    }
}
