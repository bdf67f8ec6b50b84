package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One cart total, e.g. code "subtotal" or "discount" (a negative value).
 */
public class TotalSegment {
    @SerializedName("code")
    private String code;
    @SerializedName("value")
    private Double value;

    public String getCode() {
        return code;
    }

    public Double getValue() {
        return value;
    }
}
