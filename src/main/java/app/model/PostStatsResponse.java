/*
 * A status text and the stats list for several posts, each a PostWithStats.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostStatsResponse {

    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public List<PostWithStats> data;
}
