package com.lorlevex.news.server.response;

import app.model.Category;
import app.model.ContentBlock;

import g3.a_2;
import g3.c_2;

import java.util.List;

/**
 * Same response as RawPostDetailsData except that "content" is parsed as a list of blocks.
 * getImageCaption is not overridden, so it still returns null.
 */
public class RawPostDetailsJsonData extends RawPost {

    @a_2 @c_2("content")
    public List<ContentBlock> contentBlocks;

    @a_2 @c_2("featured_image_caption")
    public String featuredImageCaption;

    @a_2 @c_2("categories")
    public List<Category> categories = null;
}
