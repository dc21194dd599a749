package com.lorlevex.news.server.response;

import app.model.Category;

import g3.a_2;
import g3.c_2;

import java.util.List;

/**
 * Detail response whose "content" is a single string.
 */
public class RawPostDetailsData extends RawPost {

    @a_2 @c_2("content")
    public String content;

    @a_2 @c_2("featured_image_caption")
    public String featuredImageCaption;

    @a_2 @c_2("categories")
    public List<Category> categories = null;

    @Override
    public String getImageCaption() {
        // Returns "" instead of the base class's null when no caption was sent.
        return featuredImageCaption == null ? "" : featuredImageCaption;
    }
}
