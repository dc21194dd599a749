package app.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The comment count of one page in a batch answer; b is the page address that was sent.
 */
public class CommentCountItem {
    @Expose
    @SerializedName("count")
    public int a;
    @Expose
    @SerializedName("url")
    public String b;
}
