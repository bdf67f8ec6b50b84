package com.renlario.giftfriend.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ready-made gift messages the user can browse.
 */
public class GiftMessage {
    @SerializedName("message")
    private List<String> message = null;

    public List<String> getMessage() {
        return message;
    }
}
