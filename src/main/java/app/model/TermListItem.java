package app.model;

import com.google.gson.annotations.SerializedName;

import html.HtmlUtils;

import menu.MenuLink;

/**
 * Menu link built from a term; termId doubles as the id the menu sees through getId().
 */
public class TermListItem implements MenuLink {

    @SerializedName("term_id")
    public int termId;

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;

    public TermListItem(int termId, String name) {
        this.termId = termId;
        this.name = name;
    }

    @Override
    public int getId() {
        return termId;
    }

    @Override
    public String getName() {
        // Returns name with its HTML markup turned to text, not the raw field value.
        return HtmlUtils.fromHtml(name).toString();
    }
}
