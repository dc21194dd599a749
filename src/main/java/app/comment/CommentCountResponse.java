/*
 * Gson model of a single-page comment-count answer, holding only the count.
 */
package app.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The comment count of one page.
 */
public class CommentCountResponse {
    @Expose
    @SerializedName("count")
    public int count;
}
