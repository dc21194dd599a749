/*
 * Same shape as LikeResponse: a status text and one post's like stats.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeStatusResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public LikeStatsPost data;
}
