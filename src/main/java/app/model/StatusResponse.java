/*
 * Holds only the status text of a reply.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse
{
    @SerializedName("status")
    public String status;
}
