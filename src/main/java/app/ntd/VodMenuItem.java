/*
 * Gson model of the video menu tree; children holds the same type, so groups and their terms parse
 * in one pass, and a missing children key leaves it null.
 */
package app.ntd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of the video menu, or one of its children; each child is a term with video posts.
 */
public class VodMenuItem {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("children")
    public List<VodMenuItem> children;
}
