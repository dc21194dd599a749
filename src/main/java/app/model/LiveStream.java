/*
 * Describes a live stream: link, title, image, stream details and body blocks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveStream {

    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("featured_img")
    public String featuredImage;

    @SerializedName("stream_shortlines")
    public String streamShortlines;

    @SerializedName("stream_url")
    public String streamUrl;

    @Expose
    @SerializedName("content")
    public List<ContentBlock> content;

}
