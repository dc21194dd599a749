package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuEntry {

    @Expose
    @SerializedName("term_id")
    public int termId;
    @Expose
    @SerializedName("is_page")
    public boolean isPage;
    @Expose
    @SerializedName("name_on_app")
    public String nameOnApp;
    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * Copies the four fields into the HotTopic and passes displayOrder through unchanged as the last
     * argument.
     */
    public app.data.entity.HotTopic toHotTopic(int displayOrder) {
        return new app.data.entity.HotTopic(termId, isPage, nameOnApp, iconUrl, displayOrder);
    }
}
