/*
 * Wraps a status text and the like stats for one post.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public LikeStatsPost data;
}
