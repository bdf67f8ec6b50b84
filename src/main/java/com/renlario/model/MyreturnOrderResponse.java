/*
 * Holds one return request in detail: its own number and its order's number, the status, the
 * request date and a contact email, with nested beans for the billing address, the returned items
 * and the comments. All the nested types are read back only through getters. CommentsAdapter takes
 * the comments list to show it row by row.
 */
package com.renlario.model;

import java.util.List;

/**
 * One return (customer/returns/{id}) with its items, billing address and comments; field names are
 * the JSON keys.
 */
public class MyreturnOrderResponse {

    /**
     * entity_id is an int, so an absent value reads as 0, while every String and list field here
     * stays null when its key is missing.
     */
    private int entity_id;
    private String increment_id;
    private String order_increment_id;
    private String status;
    private String date_requested;
    private String customer_custom_email;
    private BillingAddressBean billing_address;
    private List<ItemsBean> items;
    private List<CommentsBean> comments;

    public int getEntity_id() {
        return entity_id;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public String getOrder_increment_id() {
        return order_increment_id;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_requested() {
        return date_requested;
    }

    public String getCustomer_custom_email() {
        return customer_custom_email;
    }

    public BillingAddressBean getBilling_address() {
        return billing_address;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Null when the answer has no comments key. CommentsAdapter calls size() on the list it is
     * given, so hand it an empty list rather than this null.
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * The order's billing address: BillingAddreshGet's keys and the region.
     */
    public static class BillingAddressBean extends BillingAddreshGet {

        /**
         * Here the region is plain text, not the nested Region object that BillingAddressData
         * reads back.
         */
        private String region;

        public String getRegion() {
            return region;
        }
    }

    public static class ItemsBean {

        private String item_name;
        /**
         * The requested and returned counts are kept apart, so a line can show, say, 3 requested
         * and 1 returned. Both read 0 when absent.
         */
        private int qty_requested;
        private int qty_returned;
        private String status;

        public String getItem_name() {
            return item_name;
        }

        public int getQty_requested() {
            return qty_requested;
        }

        public int getQty_returned() {
            return qty_returned;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One comment on the return, shown with its date (item_return_comment).
     */
    public static class CommentsBean {

        private String comment;
        private String created_at;

        public String getComment() {
            return comment;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
