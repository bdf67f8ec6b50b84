/*
 * Gson fills the cart from the annotated JSON keys: items and total_segments become lists, while
 * the quantity, coupon and savings stay strings. Any key absent from the answer leaves its field
 * null, so every getter here may return null; the explicit null initialisers on the two lists only
 * make that default visible.
 */
package com.renlario.cart.model;

import com.renlario.model.CartItemGetData;
import com.renlario.model.TotalSegment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart: its items, totals, coupon and savings.
 */
public class ExampleGetCart {
    @SerializedName("items")
    private List<CartItemGetData> items = null;
    /**
     * Text rather than a number, so a missing key gives null, not 0.
     */
    @SerializedName("total_cart_qty")
    private String total_cart_qty;
    @SerializedName("total_segments")
    private List<TotalSegment> totalSegments = null;
    @SerializedName("coupon_code")
    private String coupon_code;
    /**
     * A string; the cart screen parses it as a float.
     */
    @SerializedName("savings")
    private String savings;

    public List<CartItemGetData> getItems() {
        return items;
    }

    public String getTotal_cart_qty() {
        return total_cart_qty;
    }

    public List<TotalSegment> getTotalSegments() {
        return totalSegments;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getSavings() {
        return savings;
    }
}
