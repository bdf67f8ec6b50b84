/*
 * Wraps wishlist item data from the wishlist module under the itemData key; the field name differs
 * from the key, so only the annotation decides the JSON.
 */
package com.renlario.model;

import com.renlario.wishlist.model.WishListItemData;
import com.google.gson.annotations.SerializedName;

public class RequestWistListAddTocart {
    @SerializedName("itemData")
    private WishListItemData wishListItemData;

    public RequestWistListAddTocart(WishListItemData wishListItemData) {
        this.wishListItemData = wishListItemData;
    }
    public WishListItemData getWishListItemData() {
        return wishListItemData;
    }

    public void setWishListItemData(WishListItemData wishListItemData) {
        this.wishListItemData = wishListItemData;
    }
}
