/*
 * Holds deals regrouped by merchant. Each ItemsBean carries one merchant's id, address,
 * coordinates and place details, and its deals list collects that merchant's DealsBean entries.
 * The setters let code build the object piece by piece: fill an ItemsBean's fields, then append
 * deals to the list that getDeals returns.
 */
package com.renlario.model;

import java.util.ArrayList;
import java.util.List;

/**
 * DealNearBy grouped by merchant (Utils.getUpdatedDealNearBy): one item per merchant holding its
 * deals.
 */
public class UpdatedDealNearBy {

    /**
     * Null until setItems is called. There is no default list here, unlike deals below.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list by reference, so adding to that list afterwards changes this object's
     * contents too.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int merchant_id;
        private String merchant_address;
        /**
         * The coordinates are doubles and default to 0.0. That is a real point on the map, so an
         * unset merchant looks placed rather than missing.
         */
        private double merchant_latitude;
        private double merchant_longitude;
        private String city_name;
        private String current_city;
        private String place;
        private String zip_code;
        /**
         * Starts empty: Utils adds each merchant's deals to it.
         */
        private List<DealsBean> deals = new ArrayList<>();

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public double getMerchant_latitude() {
            return merchant_latitude;
        }

        public void setMerchant_latitude(double merchant_latitude) {
            this.merchant_latitude = merchant_latitude;
        }

        public double getMerchant_longitude() {
            return merchant_longitude;
        }

        public void setMerchant_longitude(double merchant_longitude) {
            this.merchant_longitude = merchant_longitude;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCurrent_city(String current_city) {
            this.current_city = current_city;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        /**
         * Returns the live list, not a copy. Adding to it is how deals get attached to the
         * merchant. It starts as an empty ArrayList and has no setter.
         */
        public List<DealsBean> getDeals() {
            return deals;
        }

        /**
         * One deal of the merchant: sku, title, description, image, link and start date, all held
         * as text.
         */
        public static class DealsBean {

            private String sku;
            private String deal_title;
            private String deal_description;
            private String deal_image;
            private String deal_url;
            private String deal_scheduled_deal_from_date;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getDeal_title() {
                return deal_title;
            }

            public void setDeal_title(String deal_title) {
                this.deal_title = deal_title;
            }

            public String getDeal_description() {
                return deal_description;
            }

            public void setDeal_description(String deal_description) {
                this.deal_description = deal_description;
            }

            public String getDeal_image() {
                return deal_image;
            }

            public void setDeal_image(String deal_image) {
                this.deal_image = deal_image;
            }

            public void setDeal_url(String deal_url) {
                this.deal_url = deal_url;
            }

            /**
             * The start date is stored as the text given. Nothing here parses or checks it.
             */
            public void setDeal_scheduled_deal_from_date(String deal_scheduled_deal_from_date) {
                this.deal_scheduled_deal_from_date = deal_scheduled_deal_from_date;
            }
        }
    }
}
