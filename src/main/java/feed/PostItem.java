/*
 * Gives every kind of list row one shape, so adapters read posts without knowing their source.
 * Nine core members have no body and each implementer must supply them; every other member has a
 * default of null, zero, false or true. A few defaults build on other members: getSummary falls
 * back to getDescription, getThumbnailUrl to getImageUrl, and isYoutube checks hasVideo and then
 * the video URL.
 */
package feed;

import app.data.entity.PostStats;

import app.util.HlsUrlUtils;

import org.jsoup.nodes.Element;

/**
 * One row of any post list: a stored post, a notification, a parsed content block or a raw server
 * post. A member an implementer has no data for gives the default below.
 */
public interface PostItem {
    long getId();

    String getTitle();

    String getDisplayTime();

    long getPublishTime();

    String getLink();

    PostStats getStats();

    String getAuthorNames();

    boolean hasVideo();

    String getSource();

    default int getViewType() {
        return 0;
    }

    default Element getContent() {
        return null;
    }

    default String getAuthorName() {
        return null;
    }

    default boolean isBookmarked() {
        return false;
    }

    default boolean isDeleted() {
        return false;
    }

    default String getCaption() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    default int getOrder() {
        return 0;
    }

    default long getResumePosition() {
        return 0;
    }

    /**
     * Overriding getDescription changes this result too unless getSummary is overridden as well;
     * with neither overridden it is null.
     */
    default String getSummary() {
        return getDescription();
    }

    default String getVideoId() {
        return null;
    }

    default String getVideoUrl() {
        return null;
    }

    default String getPrimaryCategory() {
        return null;
    }

    default String getCategory() {
        return null;
    }

    default String getUrl() {
        return null;
    }

    default String getNote() {
        return null;
    }

    default boolean isPartnerPost() {
        return false;
    }

    default String getPublisherIconUrl() {
        return null;
    }

    default String getImageUrl() {
        return null;
    }

    default int getAppTop() {
        return 0;
    }

    default String getDescription() {
        return null;
    }

    default String getPublisher() {
        return null;
    }

    default String getAuthorAvatarUrl() {
        return null;
    }

    default String getVideoPlaylistUrl() {
        return null;
    }

    default String getImageCaption() {
        return null;
    }

    /**
     * An item that gives only an image URL still gets a thumbnail; overriding getThumbnailUrl cuts
     * that link.
     */
    default String getThumbnailUrl() {
        return getImageUrl();
    }

    default String getYoutubeId() {
        return null;
    }

    default String getShareUrl() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }

    default boolean isSponsored() {
        return false;
    }

    default String getCategoryName() {
        return null;
    }

    default int getAppTopId() {
        return 0;
    }

    /**
     * The && stops at hasVideo, so an item without video never reaches isYoutubeUrl; a video item
     * that keeps the null getVideoUrl default passes null to it.
     */
    default boolean isYoutube() {
        return hasVideo() && HlsUrlUtils.isYoutubeUrl(getVideoUrl());
    }

    /**
     * The only default that is true: an item is taken to have sound unless it overrides this.
     */
    default boolean hasAudio() {
        return true;
    }

    default String getCoverImageUrl() {
        return null;
    }

    default String getHeaderImageUrl() {
        return null;
    }

    default String getPageUrl() {
        return null;
    }

}
