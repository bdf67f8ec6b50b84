/*
 * Carries a search result read from JSON, where the field names are the keys themselves because no
 * @SerializedName is used, so renaming a field breaks its mapping.
 */
package com.renlario.search.model;

import com.renlario.model.DealListing;

import java.util.List;

/**
 * Products found by a search; field names are the JSON keys.
 */
public class SearchResponse {
    /**
     * This is null when the reply has no items key.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String sku;
        private String name;
        /**
         * This is a primitive double, so a missing price reads as 0.0, not null.
         */
        private double price;
        /**
         * 0 expired, 1 running, 2 coming soon.
         */
        private int deal_status;
        /**
         * It reuses the attribute bean from DealListing's items, so search rows and deal rows
         * share one attribute shape.
         */
        private List<DealListing.ItemsBean.AllProductsAttributesBean> all_products_attributes;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getDeal_status() {
            return deal_status;
        }

        public List<DealListing.ItemsBean.AllProductsAttributesBean> getAll_products_attributes() {
            return all_products_attributes;
        }
    }
}
