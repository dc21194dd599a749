/*
 * Gson model of one page of posts; the articles key maps to posts.
 */
package app.ntd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a term's post list.
 */
public class PostListResponse {
    @Expose
    @SerializedName("articles")
    public List<PostListItem> posts;
}
