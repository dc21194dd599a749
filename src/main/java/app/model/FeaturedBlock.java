/*
 * A term id with its raw posts, filling one featured slot of HomeFeed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.lorlevex.news.server.response.RawPost;

import java.util.List;

public class FeaturedBlock {

    @SerializedName("term_id")
    public int termId;

    @SerializedName("articles")
    public List<RawPost> articles;
}
