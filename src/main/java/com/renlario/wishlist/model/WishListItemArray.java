package com.renlario.wishlist.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product in a wishlist. Serializable because the wishlist screen passes the item list on in
 * an intent extra.
 */
public class WishListItemArray implements Serializable {
    @SerializedName("wishlist_item_id")
    private String wishlistItemId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Double price;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("category_icon")
    private String category_icon;
    /**
     * "1" for a flash deal.
     */
    @SerializedName("flash_deal")
    private String flash_deal;
    /**
     * False when the product can no longer be added to the cart (sold out).
     */
    @SerializedName("is_addtocart")
    private boolean is_addtocart;
    @SerializedName("wishlist_bought")
    private Integer wishlistBought;

    public String getWishlistItemId() {
        return wishlistItemId;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public String getFlash_deal() {
        return flash_deal;
    }

    public boolean isIs_addtocart() {
        return is_addtocart;
    }

    public Integer getWishlistBought() {
        return wishlistBought;
    }
}
