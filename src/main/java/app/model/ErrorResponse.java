/*
 * Error payload with an error message and a status, both kept as text.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("error")
    public String error;
    @Expose
    @SerializedName("status")
    public String status;
}
