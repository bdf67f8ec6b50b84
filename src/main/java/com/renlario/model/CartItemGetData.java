/*
 * Read-only view of one cart line, filled by Gson from the annotated keys. price is a boxed
 * Double, so a missing or null price reads back as null and unboxing it throws; a missing item_id
 * or qty reads back as 0, because those fields are ints.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart as read from checkout/cart/items.
 */
public class CartItemGetData {
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("qty")
    private int qty;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Double price;
    @SerializedName("extension_attributes")
    private ExtensionAttributesCartId extensionAttributesCartId;

    public int getItemId() {
        return itemId;
    }

    public String getSku() {
        return sku;
    }

    public int getQty() {
        return qty;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public ExtensionAttributesCartId getExtensionAttributesCartId() {
        return extensionAttributesCartId;
    }
}
