/*
 * One node of structured post content, read from JSON.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentBlock {

    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("href")
    public String href;
    @Expose
    @SerializedName("src")
    public String src;
    /**
     * Width and height stay as text, not numbers.
     */
    @Expose
    @SerializedName("width")
    public String width;
    @Expose
    @SerializedName("height")
    public String height;
    /**
     * Nested blocks of the same type, so content forms a tree of any depth.
     */
    @Expose
    @SerializedName("children")
    public List<ContentBlock> children;
}
