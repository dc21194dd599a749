/*
 * One page of posts read from JSON, with the current page number and the total page count.
 */
package app.model;

import com.google.android.gms.common.internal.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlevex.news.server.response.RawPostTermList;

import java.util.List;

public class PagedPostResponse {

    /**
     * Boxed Integer, so an absent key stays null instead of 0.
     */
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("total_pages")
    public Integer totalPages;
    @Expose
    @SerializedName("articles")
    public List<RawPostTermList> posts;

    @Override
    public String toString() {
        // Lists the three fields by name in debug text, through the Play services helper.
        return Objects.toStringHelper(this)
                .add("currentPage", currentPage)
                .add("totalPages", totalPages)
                .add("posts", posts)
                .toString();
    }
}
