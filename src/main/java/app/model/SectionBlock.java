/*
 * One home section's name and ids.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SectionBlock {

    @SerializedName("section_name")
    public String sectionName;

    @SerializedName("section_id")
    public long sectionId;

    /**
     * Boxed, so null when absent; sectionId would read 0.
     */
    @SerializedName("filter_id")
    public Long filterId;
}
