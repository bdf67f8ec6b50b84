/*
 * Parsed list of nearby deals with no annotations, so each JSON key must equal its field name.
 * Each row repeats its merchant's id, name, address and coordinates alongside the deal, so several
 * deals from one merchant come as separate rows with the same merchant values. Only the items list
 * can be set, which lets a caller replace the rows after parsing; every other value is read-only.
 */
package com.renlario.model;

import java.util.List;

/**
 * Deals near the customer (dealnearbyme): one flat row per deal, carrying its merchant; field names
 * are the JSON keys.
 */
public class DealNearBy {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        /**
         * An int, so it reads 0 when the key is absent.
         */
        private int merchant_id;
        private String merchant_name;
        private String merchant_address;
        /**
         * Coordinates are doubles, so a row without them reads as 0.0, 0.0 rather than null.
         */
        private double merchant_latitude;
        private double merchant_longitude;
        private String city_name;
        private String current_city;
        private String place;
        private String zip_code;
        private String sku;
        private String deal_title;
        private String deal_description;
        private String deal_image;
        private String deal_url;
        /**
         * The scheduled start arrives as an unparsed string; any date handling is left to the code
         * that reads it.
         */
        private String deal_scheduled_deal_from_date;

        public int getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public double getMerchant_latitude() {
            return merchant_latitude;
        }

        public double getMerchant_longitude() {
            return merchant_longitude;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCurrent_city() {
            return current_city;
        }

        public String getPlace() {
            return place;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getSku() {
            return sku;
        }

        public String getDeal_title() {
            return deal_title;
        }

        public String getDeal_description() {
            return deal_description;
        }

        public String getDeal_image() {
            return deal_image;
        }

        public String getDeal_url() {
            return deal_url;
        }

        public String getDeal_scheduled_deal_from_date() {
            return deal_scheduled_deal_from_date;
        }
    }
}
