/*
 * Home screen payload: five named featured slots, each a FeaturedBlock, then a list of further
 * section blocks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFeed {

    @Expose
    @SerializedName("lead_story")
    public FeaturedBlock leadStory;

    @Expose
    @SerializedName("top_news")
    public FeaturedBlock topNews;

    @Expose
    @SerializedName("featured_video")
    public FeaturedBlock featuredVideo;

    @Expose
    @SerializedName("special_series")
    public FeaturedBlock specialSeries;

    @Expose
    @SerializedName("special_coverage")
    public FeaturedBlock specialCoverage;

    /**
     * Sections that follow the featured slots; a key missing from the JSON leaves this null.
     */
    @Expose
    @SerializedName("rest_blocks")
    public List<SectionBlock> restBlocks;

}
