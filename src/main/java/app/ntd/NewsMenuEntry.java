/*
 * Gson model of one news menu entry; id is boxed, so a missing id reads as null.
 */
package app.ntd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news section of the menu; id is the term whose posts the section lists.
 */
public class NewsMenuEntry {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
}
