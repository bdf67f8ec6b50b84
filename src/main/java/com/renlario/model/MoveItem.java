/*
 * Request payload that names one item and one wishlist by id, both sent as strings under item_id
 * and wishlist_id.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class MoveItem {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("wishlist_id")
    private String wishlistId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Both ids are stored as given; with Gson's default settings, a null id is left out of the
     * JSON.
     */
    public MoveItem(String itemId, String wishlistId) {
        this.itemId = itemId;
        this.wishlistId = wishlistId;
    }

    public String getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(String wishlistId) {
        this.wishlistId = wishlistId;
    }
}
