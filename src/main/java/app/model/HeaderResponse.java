/*
 * Wraps the header list of term items read from JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderResponse {

    @SerializedName("header")
    public List<TermListItem> header;
}
