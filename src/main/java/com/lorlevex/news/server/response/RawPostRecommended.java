/*
 * Recommended-post variant that takes its description, app top id and primary category id from the
 * JSON. It turns the category id into a display name through a fixed lookup table.
 */
package com.lorlevex.news.server.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RawPostRecommended extends RawPost {

    /**
     * Named desc after its JSON key, apart from RawPost's description field; getDescription returns
     * this value, which may be null.
     */
    @Expose
    @SerializedName("desc")
    public String desc;

    /**
     * Read by getAppTopId; stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("app_top_id")
    public int appTopId;

    @Override
    public String getDescription() {
        return desc;
    }

    @Override
    public int getAppTopId() {
        return this.appTopId;
    }

    @Expose @SerializedName("primary_cat_id")
    public String primaryCategoryId;

    /**
     * An anonymous HashMap filled by an instance initializer and built for each object, keyed by
     * category id strings.
     */
    Map categoryNames = new HashMap() {
        {
            put("98893", "Top");
            put("114873", "Featured");
            put("14", "U.S.");
            put("6", "China");
            put("26", "Business");
            put("100081", "Trump Presidency");
            put("98891", "Life");
            put("7026", "Politics");
            put("89904", "World");
            put("35", "Science");
            put("53", "Health");
            put("47", "Art");
            put("50", "Entertainment");
            put("6930", "Trending");
            put("115146", "News");
            put("115145", "Exclusive");
        }
    };

    @Override
    public String getCategoryName() {
        // Only an exact string match counts, so "26" gives "Business"; a null or unlisted
        // primaryCategoryId falls through to the default label.
        if(this.categoryNames.containsKey(this.primaryCategoryId)){
            return (String)this.categoryNames.get(this.primaryCategoryId);
        }else{
            return "示例电视";
        }
    }
}
