/*
 * Holds an author record read from JSON, one public field per key, and works out the name to show
 * for that author.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorProfile {
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Primitive, so an absent id reads as 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("bio")
    public String bio;
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("organization")
    public String organization;
    @Expose
    @SerializedName("website")
    public String website;
    @Expose
    @SerializedName("gplus")
    public String gplus;
    @Expose
    @SerializedName("twitter_ID")
    public String twitterId;
    /**
     * Typed as a String, not a boolean.
     */
    @Expose
    @SerializedName("show_twitter")
    public String showTwitter;
    @Expose
    @SerializedName("facebook")
    public String facebook;
    @Expose
    @SerializedName("photo_url")
    public String photoUrl;
    @Expose
    @SerializedName("avatar_url")
    public String avatarUrl;
    @Expose
    @SerializedName("page_link")
    public String pageLink;

    /**
     * Returns name whenever it is non-null, even if empty; otherwise joins firstName and lastName
     * with one space, so first "Jane" and last "Doe" give "Jane Doe".
     */
    public String getDisplayName() {
        if (name != null) return name;
        return firstName + " " + lastName;
    }
}
