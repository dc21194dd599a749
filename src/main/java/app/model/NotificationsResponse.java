/*
 * Reads a status and a list of raw posts from JSON, and turns those posts into notification
 * entities.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.server.response.RawPost;

import java.util.ArrayList;
import java.util.List;

import app.data.entity.NotificationChannel;

public class NotificationsResponse {

    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public List<RawPost> data;

    /**
     * Builds a new list with one entity per post, in the same order, so two posts give two
     * entities; data must not be null, as the loop reads it directly.
     */
    public List<NotificationEntity> toNotificationEntities() {
        List<NotificationEntity> entities = new ArrayList<>();
        for (RawPost post : data) {
            // Copies id, link, title, both dates, both thumbnails and the video URL field by field
            // from the post.
            NotificationEntity entity = new NotificationEntity();
            entity.id = post.postId;
            entity.link = post.link;
            entity.title = post.title;
            entity.publishDate = post.publishDate;
            entity.updatedDate = post.updatedDate;
            entity.thumbnail = post.thumbnailUrl;
            entity.thumbnailSmall = post.thumbnailSmallUrl;
            entity.featuredVideoUrl = post.featuredVideoUrl;
            // readTimestamp is always 0 for entities made here.
            entity.readTimestamp = 0L;

            // Only the first author is attached to the notification
            List<AuthorProfile> authors = post.authors;
            // When the post has no authors, author is left unset.
            if (authors != null && !authors.isEmpty()) {
                // Only the author's name and page link are copied, into a new channel object,
                // rather than keeping the whole profile.
                entity.author = new NotificationChannel();
                entity.author.name = post.authors.get(0).name;
                entity.author.pageLink = post.authors.get(0).pageLink;
            }

            entities.add(entity);
        }
        return entities;
    }
}
