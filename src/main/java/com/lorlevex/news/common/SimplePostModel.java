/*
 * A mutable feed item whose data lives in public fields that callers set directly. Some PostItem
 * getters return a field, sometimes under a different name: for example, iframeUrl backs the page
 * URL and linkImageUrl backs the header image. Others pass this object to PostModelUtils to
 * compute the bookmark flag, display time, stats, resume position and summary. Several getters
 * return a fixed null, 0 or false. Equality and hashing use 15 of the 19 fields.
 */
package com.lorlevex.news.common;

import app.data.entity.PostStats;

import org.jsoup.nodes.Element;

import com.twitter.sdk.android.core.models.Tweet;

import app.util.HlsUrlUtils;

import java.util.Objects;

import feed.PostModelUtils;
import feed.PostItem;

public class SimplePostModel implements PostItem {
    public int viewType;
    public int rank;
    public int priority;
    public long id;
    public String title;
    /**
     * Returned by getContent and compared in equals, so it uses jsoup Element equality.
     */
    public Element element;
    public int count;
    public Tweet tweet;
    public String url;
    public String thumbnailUrl;
    public String source;
    public String link;
    public String videoUrl;
    public String videoId;
    public String caption;
    public String iframeUrl;
    public String linkImageUrl;
    public String imageUrl;
    /**
     * Not part of equals or hashCode.
     */
    public int position;


    @Override
    public String getAuthorName() {
        // Author name, label, author names, primary category and note are always null for this
        // model.
        return null;
    }

    @Override
    public boolean isBookmarked() {
        return PostModelUtils.isBookmarked(this);
    }

    @Override
    public String getDisplayTime() {
        return PostModelUtils.getDisplayTime(this);
    }

    @Override
    public PostStats getStats() {
        // Stats are taken from PostModelUtils.getStats.
        return PostModelUtils.getStats(this);
    }

    @Override
    public boolean isDeleted() {
        // Always false, so this model is never treated as deleted.
        return false;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public long getResumePosition() {
        // Derived on every call by PostModelUtils.getResumePosition; it is not stored in a field.
        return PostModelUtils.getResumePosition(this);
    }

    @Override
    public String getAuthorNames() {
        return null;
    }

    @Override
    public String getSummary() {
        return PostModelUtils.getSummary(this);
    }

    @Override
    public String getVideoUrl() {
        // An empty videoUrl is reported as no video URL.
        if (videoUrl == null || videoUrl.isEmpty()) return null;
        return videoUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Element getContent() {
        return element;
    }

    @Override
    public String getPrimaryCategory() {
        return null;
    }

    @Override
    public boolean hasVideo() {
        // Only a null videoUrl counts as having no video.
        return videoUrl != null;
    }

    @Override
    public String getCategory() {
        return thumbnailUrl;
    }

    @Override
    public String getVideoId() {
        // videoId, when set, overrides the id extracted from videoUrl.
        return videoId != null ? videoId : HlsUrlUtils.extractYoutubeId(videoUrl);
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getPageUrl() {
        return iframeUrl;
    }

    @Override
    public String getHeaderImageUrl() {
        return linkImageUrl;
    }

    @Override
    public int getOrder() {
        // Order and publish time are fixed at 0, so any sort by these fields ranks these items
        // together.
        return 0;
    }

    @Override
    public String getNote() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    /**
     * iframeUrl, linkImageUrl, imageUrl and position are left out. Two models that differ only in
     * those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimplePostModel that = (SimplePostModel) o;
        // Objects.equals treats two null reference fields as equal.
        return viewType == that.viewType &&
                rank == that.rank &&
                priority == that.priority &&
                id == that.id &&
                count == that.count &&
                Objects.equals(title, that.title) &&
                Objects.equals(element, that.element) &&
                Objects.equals(tweet, that.tweet) &&
                Objects.equals(url, that.url) &&
                Objects.equals(thumbnailUrl, that.thumbnailUrl) &&
                Objects.equals(source, that.source) &&
                Objects.equals(link, that.link) &&
                Objects.equals(videoUrl, that.videoUrl) &&
                Objects.equals(videoId, that.videoId) &&
                Objects.equals(caption, that.caption);
    }

    @Override
    public int hashCode() {
        // Uses the same 15 fields as equals, so equal models hash alike.
        return Objects.hash(viewType, rank, priority, id, title, element, count, tweet, url, thumbnailUrl, source, link, videoUrl, videoId, caption);
    }
}
