package com.renlario.wishlist.model;

import com.google.gson.annotations.SerializedName;

/**
 * A wishlist item to put in the cart, sent under "itemData".
 */
public class WishListItemData {
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("qty")
    private Integer qty;
    @SerializedName("confirm_data")
    private String confirmData;

    public WishListItemData(Integer itemId, Integer qty, String confirmData) {
        this.itemId = itemId;
        this.qty = qty;
        this.confirmData = confirmData;
    }
}
