/*
 * Term-list variant that reads the publisher name, icon URL, description and app top id straight
 * from the JSON, instead of using the inherited defaults or PostModelUtils lookups.
 */
package com.lorlevex.news.server.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RawPostTermList extends RawPost {
    @Expose
    @SerializedName("publisher")
    public String publisher;

    @Expose
    @SerializedName("publisher_icon_url")
    public String publisherIconUrl;

    /**
     * Holds the JSON description key under its own name and backs getDescription; the inherited
     * description field is not involved.
     */
    @Expose
    @SerializedName("description")
    public String description3;

    @Expose
    @SerializedName("recommend_to_app")
    public boolean recommendToApp;

    @Expose
    @SerializedName("app_top_id")
    public int appTopId;

    @Expose @SerializedName("primary_cat_id")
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
