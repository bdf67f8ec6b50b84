package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Product and quantity to add to the cart or buy now.
 */
public class CartItem {
    @SerializedName("sku")
    private String sku;
    @SerializedName("qty")
    private int qty;

    public CartItem(String sku, int qty) {
        this.sku = sku;
        this.qty = qty;
    }
}
