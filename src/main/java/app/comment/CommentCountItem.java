/*
 * Gson model of one entry of a batch comment-count answer, pairing a count with the page address
 * sent.
 */
package app.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The comment count of one page in a batch answer; url is the page address that was sent.
 */
public class CommentCountItem {
    @Expose
    @SerializedName("count")
    public int count;
    @Expose
    @SerializedName("url")
    public String url;
}
