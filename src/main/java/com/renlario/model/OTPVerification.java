package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * The verification code the customer typed.
 */
public class OTPVerification {
    @SerializedName("verifyCode")
    private String verifyCode;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
