package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One rating of a review as read back, e.g. value 4 (stars).
 */
public class Rating {
    @SerializedName("value")
    private Integer value;

    public Integer getValue() {
        return value;
    }
}
