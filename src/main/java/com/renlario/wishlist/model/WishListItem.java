/*
 * A Gson-mapped wishlist record as received from the server: name, id, last-update text, an item
 * count and the list of items. @SerializedName ties each field to its JSON key, so renaming a Java
 * field does not change the mapping.
 */
package com.renlario.wishlist.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListItem {
    @SerializedName("wishlist_name")
    private String wishlistName;
    @SerializedName("wishlist_id")
    private String wishlistId;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * A boxed Integer taken from the JSON, not computed from items, so it can be null or disagree
     * with items.size().
     */
    @SerializedName("item_count")
    private Integer itemCount;
    /**
     * Stays null when the JSON has no items key, so callers must check it before iterating.
     */
    @SerializedName("items")
    private List<WishListItemArray> items = null;

    public String getWishlistName() {
        return wishlistName;
    }

    public void setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
    }

    public String getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(String wishlistId) {
        this.wishlistId = wishlistId;
    }


    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public List<WishListItemArray> getItems() {
        return items;
    }

    public void setItems(List<WishListItemArray> items) {
        this.items = items;
    }
}
