/*
 * Extends the post with the detail-page HTML content, the featured image caption and its
 * categories, and reports a missing caption as an empty string.
 */
package com.lorlevex.news.server.response;

import app.model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RawPostDetailsData extends RawPost {

    @Expose @SerializedName("content")
    public String content;

    @Expose @SerializedName("featured_image_caption")
    public String featuredImageCaption;

    @Expose @SerializedName("categories")
    public List<Category> categories = null;

    @Override
    public String getImageCaption() {
        return featuredImageCaption == null ? "" : featuredImageCaption;
    }
}
