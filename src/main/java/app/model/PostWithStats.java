/*
 * Post counters read from JSON, turned into a PostStats entity by toStats.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.entity.PostStats;

public class PostWithStats extends BasePost {

    @Expose
    @SerializedName("myshare")
    public int myShare;
    @Expose
    @SerializedName("myread")
    public int myRead;
    @Expose
    @SerializedName("readCount")
    public int readCount;
    @Expose
    @SerializedName("shareCount")
    public int shareCount;
    @Expose
    @SerializedName("likeCount")
    public int likeCount;
    @Expose
    @SerializedName("mylike")
    public int myLike;

    /**
     * Passes site, then likeCount, shareCount, readCount, myLike, myShare, myRead; this order
     * differs from the fields and all are ints, so swaps still compile. The id is not passed.
     */
    public PostStats toStats() {
        return new PostStats(site, likeCount, shareCount, readCount, myLike, myShare, myRead);
    }
}
