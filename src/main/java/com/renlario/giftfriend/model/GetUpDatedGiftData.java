/*
 * Gson maps the four recipient keys onto string fields, and there are no setters, so values come
 * only from parsing; a key missing from the answer reads back as null.
 */
package com.renlario.giftfriend.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gift recipient details stored for a cart item.
 */
public class GetUpDatedGiftData {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("message")
    private String message;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMessage() {
        return message;
    }
}
