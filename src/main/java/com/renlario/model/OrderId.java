package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to posting the payment information: the id of the order placed.
 */
public class OrderId {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
