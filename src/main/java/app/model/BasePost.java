/*
 * Shared id and site for the per-post stats payloads.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasePost {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("site")
    public String site;

    /**
     * Parses the id text, so "42" gives 42; other text throws NumberFormatException.
     */
    public long getId() {
        return Long.valueOf(id);
    }
}
