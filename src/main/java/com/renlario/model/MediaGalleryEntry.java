package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One product image of the gallery; file is the image URL.
 */
public class MediaGalleryEntry {
    @SerializedName("file")
    private String file;

    public String getFile() {
        return file;
    }
}
