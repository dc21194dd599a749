/*
 * Adds the like count to the id and site from BasePost.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeStatsPost extends BasePost {

    @Expose
    @SerializedName("likeCount")
    public int likeCount;
}
