/*
 * Holds one product as the product page reads it: identity, price, deal state and end date, link,
 * purchase count, wishlist flag, images, attributes and related products. Fields are only read
 * through getters. Primitive ones default to 0 when absent and reference ones to null.
 */
package com.renlario.pdp.model;

import com.renlario.alldeal.model.AllProductsAttributes;
import com.renlario.model.MediaGalleryEntry;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product (a deal) as the product page shows it.
 */
public class ProductDetails {
    /**
     * The related products carry no id, only a sku, so sku is the key they share with this
     * product.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    /**
     * The list price as text; the page parses it as a float.
     */
    @SerializedName("price")
    private String price;
    /**
     * 0 expired, 1 running, 2 coming soon.
     */
    @SerializedName("deal_status")
    private int deal_status;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("deal_end_date")
    private String deal_end_date;
    @SerializedName("deal_full_url")
    private String deal_full_url;
    /**
     * An Integer, so an absent count is null and must be checked before unboxing.
     */
    @SerializedName("no_product_brought")
    private Integer no_product_brought;
    /**
     * Non-zero when the product is in one of the customer's wishlists.
     */
    @SerializedName("wishlist_flag")
    private int wishlist_flag;
    @SerializedName("media_gallery_entries")
    private List<MediaGalleryEntry> mediaGalleryEntries = null;
    @SerializedName("all_products_attributes")
    private List<AllProductsAttributes> allProductsAttributes = null;
    @SerializedName("related_products")
    private List<RelatedProductsBean> related_products = null;

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw text. Float.parseFloat throws on null or non-numeric text, so check the
     * value before parsing it.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Reads 0 when the key is absent, and 0 means expired under the codes above.
     */
    public int getDeal_status() {
        return deal_status;
    }

    public String getDeal_end_date() {
        return deal_end_date;
    }

    public String getDeal_full_url() {
        return deal_full_url;
    }

    public Integer getNo_product_brought() {
        return no_product_brought;
    }

    /**
     * A product whose answer lacks the key reads 0, so it counts as not in any wishlist.
     */
    public int getWishlist_flag() {
        return wishlist_flag;
    }

    public List<MediaGalleryEntry> getMediaGalleryEntries() {
        return mediaGalleryEntries;
    }

    public List<AllProductsAttributes> getAllProductsAttributes() {
        return allProductsAttributes;
    }

    public List<RelatedProductsBean> getRelated_products() {
        return related_products;
    }

    /**
     * A product shown under "you may like".
     */
    public static class RelatedProductsBean {
        @SerializedName("sku")
        private String sku;
        @SerializedName("name")
        private String name;
        @SerializedName("price")
        private String price;
        /**
         * Uses the same AllProductsAttributes type as the main product, so the same code can read
         * either list.
         */
        @SerializedName("all_products_attributes")
        private List<AllProductsAttributes> all_products_attributes = null;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public List<AllProductsAttributes> getAll_products_attributes() {
            return all_products_attributes;
        }
    }
}
