/*
 * Holds one product review as Gson reads it from JSON. Each field is filled from the key in its
 * @SerializedName, and the getters only return the stored values, so any key missing from the
 * reply leaves its field null.
 */
package com.renlario.review.model;

import com.renlario.model.Rating;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One review of a product.
 */
public class ReviewGetData {
    @SerializedName("title")
    private String title;
    @SerializedName("detail")
    private String detail;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("profile_image")
    private String profile_image;
    /**
     * When the reply has no ratings key, this stays null rather than an empty list, so callers
     * must check it before iterating.
     */
    @SerializedName("ratings")
    private List<Rating> ratings = null;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public List<Rating> getRatings() {
        return ratings;
    }
}
