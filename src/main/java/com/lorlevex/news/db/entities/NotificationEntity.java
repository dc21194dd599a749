/*
 * Lets a notification record travel through the same PostItem-based feed code as posts. Many
 * getters return a fixed value: no video, an empty URL and author name, and no content, link,
 * label or category. The priority field doubles as the view type. Bookmark state, display time,
 * stats, summary and resume position are computed by passing this object to PostModelUtils.
 */
package com.lorlevex.news.db.entities;

import app.data.entity.NotificationChannel;
import app.data.entity.PostStats;

import org.jsoup.nodes.Element;

import feed.PostModelUtils;
import feed.PostItem;

public class NotificationEntity implements PostItem {
    public long id;
    public String title;
    public String thumbnail;
    public String thumbnailSmall;
    public String featuredVideoUrl;
    /**
     * Its name is what getAuthorNames reports.
     */
    public NotificationChannel author;
    public long publishDate;
    /**
     * None of the PostItem getters here read seen, readTimestamp, updatedDate or content.
     */
    public boolean seen;
    public boolean deleted;
    public long readTimestamp;
    public String link;
    public int priority;
    public long updatedDate;
    public String content;

    @Override
    public long getResumePosition() {
        return PostModelUtils.getResumePosition(this);
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public String getPrimaryCategory() {
        return null;
    }

    @Override
    public String getAuthorNames() {
        // A missing author yields "N/A".
        return author == null ? "N/A" : author.name;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public Element getContent() {
        return null;
    }

    @Override
    public String getUrl() {
        // Returns an empty string, unlike getLink, which returns null.
        return "";
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getAuthorName() {
        return "";
    }

    @Override
    public boolean isDeleted() {
        // Always false, whatever the deleted field holds.
        return false;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getSource() {
        // The source is the notification's thumbnail.
        return thumbnail;
    }

    /**
     * Changing the priority also changes the view type reported below, so it can move the item to
     * a different row layout.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getViewType() {
        return priority;
    }

    @Override
    public PostStats getStats() {
        return PostModelUtils.getStats(this);
    }

    @Override
    public long getPublishTime() {
        // The raw stored value is returned. Formatting for display goes through getDisplayTime.
        return publishDate;
    }

    @Override
    public String getDisplayTime() {
        return PostModelUtils.getDisplayTime(this);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean hasVideo() {
        // Always false, consistent with getVideoUrl and getVideoId returning null.
        return false;
    }

    @Override
    public String getSummary() {
        return PostModelUtils.getSummary(this);
    }

    @Override
    public String getCaption() {
        return link;
    }

    @Override
    public String getNote() {
        return null;
    }

    @Override
    public boolean isBookmarked() {
        return PostModelUtils.isBookmarked(this);
    }

    /**
     * Prints only id, title, publishDate and deleted, to keep log lines short.
     */
    @Override
    public String toString() {
        return "NotificationEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", publishDate=" + publishDate +
                ", deleted=" + deleted +
                '}';
    }
}
