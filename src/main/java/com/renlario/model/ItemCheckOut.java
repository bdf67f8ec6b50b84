/*
 * Read-only totals line filled by Gson; qty and price are boxed Doubles, so either reads null when
 * missing, and fractional quantities parse.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the checkout totals.
 */
public class ItemCheckOut {
    @SerializedName("name")
    private String name;
    @SerializedName("qty")
    private Double qty;
    @SerializedName("price")
    private Double price;

    public String getName() {
        return name;
    }

    public Double getQty() {
        return qty;
    }

    public Double getPrice() {
        return price;
    }
}
