/*
 * Adds the total read count and a myRead value to the id and site from BasePost.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadStatsPost extends BasePost {

    @Expose
    @SerializedName("readCount")
    public int readCount;
    @Expose
    @SerializedName("myRead")
    public int myRead;
}
