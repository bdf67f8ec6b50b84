/*
 * Builds the body for a personal-details update. The caller fills a CustomerBean through its
 * setters, gives it a list of custom attributes, and passes it to setCustomer. The class has only
 * setters, so it is written here and never read back.
 */
package com.renlario.model;

import java.util.List;

/**
 * Request body for updating the customer's personal details; field names are the JSON keys.
 */
public class UpdatePersonalDetails {

    /**
     * Nests every customer field one level down, under customer. It stays null if setCustomer is
     * never called.
     */
    private CustomerBean customer;

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public static class CustomerBean {

        private String email;
        private String firstname;
        private String lastname;
        /**
         * website_id and gender are ints, so a value that was never set holds 0 instead of being
         * absent.
         */
        private int website_id;
        /**
         * 1 male, 2 female.
         */
        private int gender;
        private List<CustomAttributesBean> custom_attributes;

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

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * Keeps the caller's list reference, so anything the caller adds to that list later also
         * shows up in the body.
         */
        public void setCustom_attributes(List<CustomAttributesBean> custom_attributes) {
            this.custom_attributes = custom_attributes;
        }

        /**
         * One custom attribute, e.g. attribute_code "mobile_number" with the number as value.
         */
        public static class CustomAttributesBean {

            private String attribute_code;
            private String value;

            public void setAttribute_code(String attribute_code) {
                this.attribute_code = attribute_code;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
