/*
 * Adds the share count to the id and site from BasePost.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareStatsPost extends BasePost {

    @Expose
    @SerializedName("shareCount")
    public int shareCount;
}
