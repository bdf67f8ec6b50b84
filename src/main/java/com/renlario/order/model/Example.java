package com.renlario.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the customer's orders.
 */
public class Example {
    @SerializedName("items")
    private List<Item> items = null;

    public List<Item> getItems() {
        return items;
    }
}
