/*
 * Request model for opening a return on an order: the order id at the top level, and an
 * RmaDataBean holding contact email and phone, a comment and a list of items. Each ItemsBean names
 * one order item, the quantity asked for and a reason, with reason_other stored next to it. No
 * constructor fills anything, so each level is filled through setters, and any level left unset
 * stays null.
 */
package com.renlario.model;

import java.util.List;

public class ReturnRequest {

    /**
     * Primitive int, so an unset order id is 0.
     */
    private int order_id;
    /**
     * Stays null until setRmaData is called.
     */
    private RmaDataBean rmaData;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public RmaDataBean getRmaData() {
        return rmaData;
    }

    public void setRmaData(RmaDataBean rmaData) {
        this.rmaData = rmaData;
    }

    public static class RmaDataBean {

        /**
         * Email and phone are plain strings; this class does not check their format.
         */
        private String customer_custom_email;
        private String customer_custom_phone;
        private String rma_comment;
        /**
         * setItems keeps the list reference it is given, so later changes to that list show up in
         * the request.
         */
        private List<ItemsBean> items;

        public String getCustomer_custom_email() {
            return customer_custom_email;
        }

        public void setCustomer_custom_email(String customer_custom_email) {
            this.customer_custom_email = customer_custom_email;
        }

        public String getCustomer_custom_phone() {
            return customer_custom_phone;
        }

        public void setCustomer_custom_phone(String customer_custom_phone) {
            this.customer_custom_phone = customer_custom_phone;
        }

        public String getRma_comment() {
            return rma_comment;
        }

        public void setRma_comment(String rma_comment) {
            this.rma_comment = rma_comment;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Static nested, so it can be created without an enclosing instance, as in new
         * ReturnRequest.RmaDataBean.ItemsBean().
         */
        public static class ItemsBean {

            private int order_item_id;
            /**
             * Is 0 when setQty_requested is never called.
             */
            private int qty_requested;
            private String reason;
            /**
             * Stored independently of reason; this class does not tie the two together.
             */
            private String reason_other;

            public String getReason_other() {
                return reason_other;
            }

            public void setReason_other(String reason_other) {
                this.reason_other = reason_other;
            }

            public int getOrder_item_id() {
                return order_item_id;
            }

            public void setOrder_item_id(int order_item_id) {
                this.order_item_id = order_item_id;
            }

            public int getQty_requested() {
                return qty_requested;
            }

            public void setQty_requested(int qty_requested) {
                this.qty_requested = qty_requested;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
