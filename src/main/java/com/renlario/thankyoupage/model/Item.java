/*
 * Carries one ordered line of an order as Gson reads it, with each field taken from its
 * @SerializedName key and left null when that key is absent.
 */
package com.renlario.thankyoupage.model;

import com.renlario.thankYouOrder.ExtensionAttributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ordered line. Amounts are boxed Doubles.
 */
public class Item {

    @SerializedName("item_id")

    @Expose

    private Integer itemId;

    @SerializedName("sku")

    @Expose

    private String sku;

    @SerializedName("name")

    @Expose

    private String name;

    @SerializedName("price")

    @Expose

    private Double price;

    /**
     * The quantity is a Double, so a quantity of two arrives as 2.0, and callers that show or
     * compare whole counts must convert it.
     */
    @SerializedName("qty_ordered")

    @Expose

    private Double qtyOrdered;

    /**
     * This uses the base ExtensionAttributes rather than the order-level ExtensionAttributes_, so
     * an item has no can_create_return flag.
     */
    @SerializedName("extension_attributes")

    @Expose

    private ExtensionAttributes extensionAttributes;


    public Integer getItemId() {

        return itemId;

    }


    public String getSku() {

        return sku;

    }


    public String getName() {

        return name;

    }


    public Double getPrice() {

        return price;

    }


    public Double getQtyOrdered() {

        return qtyOrdered;

    }


    public ExtensionAttributes getExtensionAttributes() {

        return extensionAttributes;

    }

}
