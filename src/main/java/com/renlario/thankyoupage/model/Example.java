/*
 * Carries one order as Gson reads it. Each field comes from the key in its @SerializedName, and
 * nested objects map to this package's Item, Payment, BillingAddress and ExtensionAttributes_
 * types. Numbers are boxed, so a missing key gives null rather than zero, and code that unboxes
 * them must check first. Every field here is marked @Expose, which only matters if the Gson
 * instance excludes fields that lack it.
 */
package com.renlario.thankyoupage.model;

import com.renlario.model.BillingAddreshGet;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order as the thank-you, view-order and return screens show it. Amounts are boxed Doubles.
 */
public class Example {

    @SerializedName("entity_id")

    @Expose

    private Integer entityId;

    @SerializedName("increment_id")

    @Expose

    private String incrementId;

    @SerializedName("status")

    @Expose

    private String status;

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("created_at")

    @Expose

    private String createdAt;

    @SerializedName("customer_firstname")

    @Expose

    private String customerFirstname;

    @SerializedName("customer_lastname")

    @Expose

    private String customerLastname;

    @SerializedName("customer_email")

    @Expose

    private String customerEmail;

    /**
     * This Double is null when the key is absent; unboxing it directly would throw.
     */
    @SerializedName("subtotal")

    @Expose

    private Double subtotal;

    @SerializedName("grand_total")

    @Expose

    private Double grandTotal;

    @SerializedName("billing_address")

    @Expose

    private BillingAddress billingAddress;

    @SerializedName("payment")

    @Expose

    private Payment payment;

    /**
     * This stays null, not empty, when the reply has no items key.
     */
    @SerializedName("items")

    @Expose

    private List<Item> items = null;

    /**
     * These attributes carry the returnable items and the can_create_return flag, which the
     * per-item ExtensionAttributes does not have.
     */
    @SerializedName("extension_attributes")

    @Expose

    private ExtensionAttributes_ extensionAttributes;


    public Integer getEntityId() {

        return entityId;

    }


    public String getIncrementId() {

        return incrementId;

    }


    public String getStatus() {

        return status;

    }


    public String getCreatedAt() {

        return createdAt;

    }


    public String getCustomerFirstname() {

        return customerFirstname;

    }


    public String getCustomerLastname() {

        return customerLastname;

    }


    public String getCustomerEmail() {

        return customerEmail;

    }


    public Double getSubtotal() {

        return subtotal;

    }


    public Double getGrandTotal() {

        return grandTotal;

    }


    public BillingAddress getBillingAddress() {

        return billingAddress;

    }


    public Payment getPayment() {

        return payment;

    }


    public List<Item> getItems() {

        return items;

    }


    public ExtensionAttributes_ getExtensionAttributes() {

        return extensionAttributes;

    }


    /**
     * The order's billing address: the cart's billing address (BillingAddreshGet) with its region
     * name.
     */
    public static class BillingAddress extends BillingAddreshGet {

        /**
         * This adds the region name to the fields inherited from BillingAddreshGet, because Gson
         * also fills the superclass fields from the same JSON object.
         */
        @SerializedName("region")

        @Expose

        private String region;


        public String getRegion() {

            return region;

        }

    }

}
