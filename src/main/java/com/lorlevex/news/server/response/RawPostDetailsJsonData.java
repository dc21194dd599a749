/*
 * Detail variant whose content key is decoded as a list of ContentBlock objects instead of a
 * string; it keeps the inherited getImageCaption, which returns null.
 */
package com.lorlevex.news.server.response;

import app.model.Category;
import app.model.ContentBlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RawPostDetailsJsonData extends RawPost {

    @Expose @SerializedName("content")
    public List<ContentBlock> contentBlocks;

    @Expose @SerializedName("featured_image_caption")
    public String featuredImageCaption;

    @Expose @SerializedName("categories")
    public List<Category> categories = null;
}
