/*
 * Parsed future-deal list whose field names are the JSON keys, a slimmer shape than DealListing:
 * each item has only a sku, a name and a list of attribute beans holding an image and a category
 * icon. Nothing here is Serializable, and there are no setters.
 */
package com.renlario.model;

import java.util.List;

/**
 * Future deals of a category (category/products); field names are the JSON keys.
 */
public class FutureDealsResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String sku;
        private String name;
        private List<AllProductsAttributesBean> all_products_attributes;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public List<AllProductsAttributesBean> getAll_products_attributes() {
            return all_products_attributes;
        }

        public static class AllProductsAttributesBean {

            private String image;
            private String category_icon;

            public String getImage() {
                return image;
            }

            public String getCategory_icon() {
                return category_icon;
            }
        }
    }
}
