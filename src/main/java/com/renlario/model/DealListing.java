/*
 * Parsed deal listing with no annotations, so every JSON key must match its field name. The top
 * level holds three lists: ItemsBean nests a list of attribute beans, each with its own
 * stock-status bean, and NavigationBean nests the price and deal-category filter lists. Only the
 * items list has a setter, so a caller can replace the deals while the navigation and sort options
 * stay as parsed. Any list whose key is absent stays null.
 */
package com.renlario.model;

import java.io.Serializable;
import java.util.List;

/**
 * Deal listing response (listproducts): the deals, and for all deals the filter navigation and sort
 * options; field names are the JSON keys.
 */
public class DealListing {

    private List<ItemsBean> items;
    private List<NavigationBean> navigation;
    private List<SortOptionBean> sort_option;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<SortOptionBean> getSort_option() {
        return sort_option;
    }

    /**
     * One deal; deal_status 0, 1 or 2 picks how the deal is shown. Serializable because each
     * carousel card keeps its deal in its arguments.
     */
    public static class ItemsBean implements Serializable {

        private String sku;
        private String name;
        /**
         * A float, so a missing price key parses as 0, not null.
         */
        private float price;
        /**
         * An int, so a deal whose answer omits it reads as status 0.
         */
        private int deal_status;
        private String deal_end_date;
        private List<AllProductsAttributesBean> all_products_attributes;

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }

        public int getDeal_status() {
            return deal_status;
        }

        public String getDeal_end_date() {
            return deal_end_date;
        }

        public List<AllProductsAttributesBean> getAll_products_attributes() {
            return all_products_attributes;
        }

        /**
         * Also Serializable, because writing an ItemsBean writes its attribute list too, and every
         * nested type must be Serializable or writing fails with NotSerializableException.
         */
        public static class AllProductsAttributesBean implements Serializable {

            /**
             * special_price and flash_deal arrive as strings, unlike the float price of the deal.
             */
            private String special_price;
            private String flash_deal;
            private String image;
            private String category_icon;
            private QuantityAndStockStatusBean quantity_and_stock_status;

            public String getSpecial_price() {
                return special_price;
            }

            public String getFlash_deal() {
                return flash_deal;
            }

            public String getImage() {
                return image;
            }

            public String getCategory_icon() {
                return category_icon;
            }

            public QuantityAndStockStatusBean getQuantity_and_stock_status() {
                return quantity_and_stock_status;
            }

            public static class QuantityAndStockStatusBean implements Serializable {

                /**
                 * A boolean, so an absent is_in_stock key reads as false.
                 */
                private boolean is_in_stock;

                public boolean isIs_in_stock() {
                    return is_in_stock;
                }
            }
        }
    }

    /**
     * One filter group: price ranges and deal categories.
     */
    public static class NavigationBean {

        private List<PriceBean> price;
        private List<DealCategoryBean> deal_category;

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<DealCategoryBean> getDeal_category() {
            return deal_category;
        }

        /**
         * One filter choice with three string keys; DealCategoryBean reuses it unchanged, so both
         * filter lists parse with the same shape.
         */
        public static class PriceBean {

            private String filterName;
            private String label;
            private String value;

            public String getFilterName() {
                return filterName;
            }

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * A deal-category filter: the same keys as a price one.
         */
        public static class DealCategoryBean extends PriceBean {
        }
    }

    /**
     * Neither this nor NavigationBean is Serializable, so of this listing only ItemsBean trees can
     * be written with Java serialization.
     */
    public static class SortOptionBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
