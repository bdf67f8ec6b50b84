/*
 * Carries a new review to the server: the product's sku, the reviewer's nickname and email, the
 * text and the list of ratings. The constructor sets them all once, and nothing can change them
 * afterwards.
 */
package com.renlario.review.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A new review of the product with the given sku, sent under "reviewData".
 */
public class RequestReviewData {
    @SerializedName("sku")
    private String sku;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("detail")
    private String detail;
    @SerializedName("email")
    private String email;
    /**
     * Each RatingDatum sends its value as text, so a star count of 4 goes out as "4".
     */
    @SerializedName("ratingData")
    private List<RatingDatum> ratingData = null;

    public RequestReviewData(String sku, String nickname, String detail, String email, List<RatingDatum> ratingData) {
        this.sku = sku;
        this.nickname = nickname;
        this.detail = detail;
        this.email = email;
        this.ratingData = ratingData;
    }
}
