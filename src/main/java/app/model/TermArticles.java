/*
 * A term id with its list of raw posts, shaped like FeaturedBlock but with a long id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.lorlevex.news.server.response.RawPost;

import java.util.List;

public class TermArticles {

    @SerializedName("term_id")
    public long termId;

    @SerializedName("articles")
    public List<RawPost> articles;
}
