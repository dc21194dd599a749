/*
 * A success flag and error text; success reads false when the key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("error")
    public String error;
}
