/*
 * Holds the list of the customer's return requests. Each entry gives a return's id, number,
 * status, request date and customer name, and all of them are read back through getters only.
 */
package com.renlario.model;

import java.util.List;

/**
 * The customer's returns (customer/returns); field names are the JSON keys.
 */
public class MyReturns {

    /**
     * Stays null unless the answer carries an items array, and there is no setter, so check it
     * before iterating.
     */
    private List<ItemsBeanX> items;

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public static class ItemsBeanX {

        /**
         * entity_id is an int, so a missing value reads as 0, while the String fields below stay
         * null.
         */
        private int entity_id;
        private String increment_id;
        private String status;
        private String date_requested;
        private String customer_name;

        public int getEntity_id() {
            return entity_id;
        }

        public String getIncrement_id() {
            return increment_id;
        }

        public String getStatus() {
            return status;
        }

        public String getDate_requested() {
            return date_requested;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }
}
