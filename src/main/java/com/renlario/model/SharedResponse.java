package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common answer of the update calls: whether it worked and the message to show.
 */
public class SharedResponse {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
