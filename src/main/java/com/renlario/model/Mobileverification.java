package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Mobile number to send a verification code to.
 */
public class Mobileverification {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
