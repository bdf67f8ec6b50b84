/*
 * Holds the signed-in customer as read back: id, email, names, gender and a list of code-and-value
 * attributes. Nothing here indexes the attributes, so finding one means scanning the list for its
 * attribute_code.
 */
package com.renlario.myaccount.model;

import java.util.List;

/**
 * The signed-in customer; field names are the JSON keys. custom_attributes carries
 * mobile_number, is_verified and profile_image.
 */
public class PersonalDetailResponse {
    /**
     * id and gender are ints, so when absent they read 0, which matches neither gender value.
     */
    private int id;
    private String email;
    private String firstname;
    private String lastname;
    /**
     * 1 male, 2 female.
     */
    private int gender;
    private List<CustomAttributesBean> custom_attributes;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public int getGender() {
        return gender;
    }

    public List<CustomAttributesBean> getCustom_attributes() {
        return custom_attributes;
    }

    public static class CustomAttributesBean {
        private String attribute_code;
        /**
         * value is a String even for a flag such as is_verified, so callers compare or parse the
         * text.
         */
        private String value;

        public String getAttribute_code() {
            return attribute_code;
        }

        public String getValue() {
            return value;
        }
    }
}
