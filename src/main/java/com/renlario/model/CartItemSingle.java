package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * New quantity of one cart line, sent under "cartItem" by RequestBodySingleUpdate.
 */
public class CartItemSingle {
    @SerializedName("cart_id")
    private String cartId;
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("qty")
    private int qty;

    public CartItemSingle(String cartId, int itemId, int qty) {
        this.cartId = cartId;
        this.itemId = itemId;
        this.qty = qty;
    }
}
