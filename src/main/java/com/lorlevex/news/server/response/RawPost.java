/*
 * Carries one post as Gson decodes it from a server JSON response, and presents it to the feed
 * through the PostItem interface. Fields tagged @Expose take their values from the snake_case keys
 * named in @SerializedName. The other public fields keep their defaults unless other code sets
 * them. Each getter either reads a field, derives a value from one, or hands this object to
 * PostModelUtils. Several getters return fixed placeholders, which subclasses override with data
 * from their own JSON keys.
 */
package com.lorlevex.news.server.response;

import app.data.entity.PostStats;

import html.HtmlUtils;

import app.model.AuthorProfile;
import app.model.PostWithStats;

import app.util.HlsUrlUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import feed.PostItem;
import feed.PostModelUtils;

public class RawPost implements PostItem {

    @Expose @SerializedName("id")
    public long postId;

    @Expose @SerializedName("link")
    public String link;

    @Expose @SerializedName("title")
    public String title;

    @Expose @SerializedName("publish_date")
    public long publishDate;

    @Expose @SerializedName("updated_date")
    public long updatedDate;

    @Expose @SerializedName("thumbnail")
    public String thumbnailUrl;

    @Expose @SerializedName("thumbnail_small")
    public String thumbnailSmallUrl;

    @Expose @SerializedName("featured_video_url")
    public String featuredVideoUrl;

    @Expose @SerializedName("author")
    public List<AuthorProfile> authors = null;

    /**
     * getDescription in this class does not read this field; it returns an empty string, and
     * subclasses supply descriptions from their own fields.
     */
    public String description;

    public int appTop;

    public int priority;

    public boolean pinned = false;

    public int viewType;

    public int listType;

    public String source;

    /**
     * Starts as a fresh PostWithStats, so getStats can call toStats with no null check as long as
     * nothing assigns null here.
     */
    public PostWithStats metadata = new PostWithStats();

    @Override
    public long getId() {
        return postId;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public String getTitle() {
        // The raw title may hold HTML; it is parsed and then flattened with toString, so callers
        // get plain text with the markup dropped.
        return HtmlUtils.fromHtml(title).toString();
    }

    @Override
    public boolean isPartnerPost() {
        return PostModelUtils.isPartnerPost(this);
    }

    @Override
    public String getPublisherIconUrl() {
        return PostModelUtils.getPublisherIconUrl(this);
    }

    @Override
    public String getDisplayTime() {
        return PostModelUtils.getDisplayTime(this);
    }

    @Override
    public long getPublishTime() {
        // A missing publish_date leaves the long at 0, so the current clock time stands in for it,
        // and each call then returns a new value.
        return this.publishDate == 0 ? (new Date()).getTime() : this.publishDate;
    }

    @Override
    public String getImageUrl() {
        return thumbnailUrl;
    }

    @Override
    public int getAppTop() {
        return this.appTop;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public PostStats getStats() {
        return this.metadata.toStats();
    }

    @Override
    public String getPublisher() {
        return PostModelUtils.getPublisher(this);
    }

    @Override
    public String getAuthorNames() {
        // Joins every author's display name with "; " in list order, so two authors A and B give
        // "A; B". A null or empty list gives "N/A".
        if (authors != null && !authors.isEmpty()) {
            String author = "";
            int index = 0;
            for (AuthorProfile profile : authors) {
                if(index == 0){
                    author += profile.getDisplayName();
                }else{
                    author += "; " + profile.getDisplayName();
                }
                index++;
            }
            return author;
        } else {
            return "N/A";
        }
    }

    @Override
    public String getAuthorAvatarUrl() {
        if (authors != null && !authors.isEmpty()) {
            // Only the first author's avatar is used.
            return authors.get(0).avatarUrl;
        }
        return null;
    }

    @Override
    public String getVideoPlaylistUrl() {
        // Null or the literal "false" gives null; any other value, an empty one included, goes to
        // HlsUrlUtils.toPlaylistUrl.
        return featuredVideoUrl != null && !featuredVideoUrl.equals("false")?HlsUrlUtils.toPlaylistUrl(featuredVideoUrl):null;
    }

    @Override
    public boolean hasVideo() {
        // True only for a non-null, non-empty value other than the string "false".
        return featuredVideoUrl != null && !featuredVideoUrl.isEmpty() && !"false".equals(featuredVideoUrl);
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getImageCaption() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getYoutubeId() {
        return HlsUrlUtils.extractYoutubeId(featuredVideoUrl);
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public boolean isSponsored() {
        return false;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public int getAppTopId() {
        return 0;
    }
}
