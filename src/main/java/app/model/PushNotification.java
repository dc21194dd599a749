/*
 * Push message payload: title, url, time stamp and post id.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotification {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("timeStamp")
    public long timeStamp;
    /**
     * Primitive long, so a missing id reads as 0.
     */
    @Expose
    @SerializedName("postId")
    public long postId;
}
