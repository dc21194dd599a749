/*
 * Maps one category from JSON: its ids, name, slug, link and image.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    /**
     * A list, so a category can carry several parent ids, or none.
     */
    @Expose
    @SerializedName("parent")
    public List<Integer> parentIds;
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("slug")
    public String slug;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("img_url")
    public String imageUrl;
}
