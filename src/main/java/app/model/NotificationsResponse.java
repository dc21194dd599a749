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
     * Builds one entity per post, in the same order. data must be non-null or the loop throws
     * NullPointerException; an empty list gives an empty result.
     */
    public List<NotificationEntity> toNotificationEntities() {
        List<NotificationEntity> entities = new ArrayList<>();
        for (RawPost post : data) {
            NotificationEntity entity = new NotificationEntity();
            entity.id = post.postId;
            entity.summary = post.link;
            entity.title = post.title;
            entity.publishDate = post.publishDate;
            entity.groupId = post.updatedDate;
            entity.link = post.thumbnailUrl;
            entity.image = post.thumbnailSmallUrl;
            entity.sound = post.featuredVideoUrl;
            // serverId is always 0 for entities made here.
            entity.serverId = 0L;

            // Only the first author is attached to the notification
            List<AuthorProfile> authors = post.authors;
            // When the post has no authors, channel is left unset.
            if (authors != null && !authors.isEmpty()) {
                entity.channel = new NotificationChannel();
                entity.channel.name = post.authors.get(0).name;
                entity.channel.pageLink = post.authors.get(0).pageLink;
            }

            entities.add(entity);
        }
        return entities;
    }
}
