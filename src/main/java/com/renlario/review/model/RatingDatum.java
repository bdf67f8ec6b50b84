package com.renlario.review.model;

import com.google.gson.annotations.SerializedName;

/**
 * One rating sent with a new review, e.g. rating_name "Product", value "4".
 */
public class RatingDatum {
    @SerializedName("rating_name")
    private String ratingName;
    @SerializedName("value")
    private String value;

    public RatingDatum(String ratingName, String value) {
        this.ratingName = ratingName;
        this.value = value;
    }
}
