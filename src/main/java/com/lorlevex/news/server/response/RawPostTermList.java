package com.lorlevex.news.server.response;

import g3.a_2;
import g3.c_2;

/**
 * Post list entry that carries its own publisher, icon and description, so those getters return
 * the response values instead of the PostModelUtils ones.
 */
public class RawPostTermList extends RawPost {
    @a_2
    @c_2("publisher")
    public String publisher;

    @a_2
    @c_2("publisher_icon_url")
    public String publisherIconUrl;

    @a_2
    @c_2("description")
    public String description3;

    /**
     * recommendToApp and primaryCategoryId are parsed but not read here; getCategoryName still
     * returns null.
     */
    @a_2
    @c_2("recommend_to_app")
    public boolean recommendToApp;

    @a_2
    @c_2("app_top_id")
    public int appTopId;

    @a_2 @c_2("primary_cat_id")
    public String primaryCategoryId;

    @Override
    public String getPublisher() {
        return publisher;
    }

    @Override
    public String getPublisherIconUrl() {
        return publisherIconUrl;
    }

    @Override
    public String getDescription() {
        return description3;
    }

    @Override
    public int getAppTopId() {
        return this.appTopId;
    }
}
