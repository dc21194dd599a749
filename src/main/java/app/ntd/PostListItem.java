/*
 * Parsed from a list answer, then turned into storage rows: toPost gives the post entity and
 * toAuthorLinks one PostAuthor per listed author, both keyed by postId. isVisible feeds the
 * visible-only filter of list requests. Two description keys are parsed, but only description
 * reaches the entity.
 */
package app.ntd;

import app.data.entity.Post;
import app.data.entity.PostAuthor;
import app.data.entity.PostStats;

import app.model.AuthorProfile;
import app.model.PostWithStats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of a list answer (term pages, search, recommended posts). stats is not part of the
 * answer: the repository sets it from the separate count request.
 */
public class PostListItem {
    @Expose
    @SerializedName("id")
    public long postId;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("publish_date")
    public long publishDate;
    @Expose
    @SerializedName("updated_date")
    public long updatedDate;
    @Expose
    @SerializedName("thumbnail")
    public String thumbnailUrl;
    @Expose
    @SerializedName("thumbnail_small")
    public String thumbnailSmallUrl;
    @Expose
    @SerializedName("featured_video_url")
    public String featuredVideoUrl;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("app_top_id")
    public int appTopId;
    @Expose
    @SerializedName("primary_cat_id")
    public String primaryCategoryId;
    @Expose
    @SerializedName("recommend_to_app")
    public boolean recommend;
    @Expose
    @SerializedName("publisher")
    public String publisher;
    @Expose
    @SerializedName("publisher_icon_url")
    public String publisherIconUrl;
    @Expose
    @SerializedName("author")
    public List<AuthorProfile> authors;

    public PostWithStats stats;

    public long getId() {
        return postId;
    }

    /**
     * Only posts recommended to the app are shown when a list asks for visible posts only.
     */
    public boolean isVisible() {
        return recommend;
    }

    /**
     * The entity always gets a stats object: the server counts when stats is set, zeros otherwise.
     */
    public Post toPost() {
        // Copies the list fields one by one; content, contentJson, featuredImageCaption, isLive
        // and the in-memory fields keep their defaults.
        Post post = new Post(postId);
        post.link = link;
        post.title = title;
        post.publishDate = publishDate;
        post.updatedDate = updatedDate;
        post.thumbnail = thumbnailUrl;
        post.thumbnailSmall = thumbnailSmallUrl;
        post.featuredVideoUrl = featuredVideoUrl;
        // The entity's desc comes from the description key; the desc key parsed above is not
        // copied.
        post.desc = description;
        post.appTopId = appTopId;
        post.primaryCategoryId = primaryCategoryId;
        post.recommend = recommend;
        post.publisher = publisher;
        post.publisherIconUrl = publisherIconUrl;
        // Example: with no counts fetched, stats is null and the post gets a PostStats of zeros
        // and a null site.
        post.stats = stats != null ? stats.toStats() : new PostStats();
        return post;
    }

    /**
     * Returns an empty list rather than null when the answer has no author array; each profile's
     * id becomes authorId.
     */
    public List<PostAuthor> toAuthorLinks() {
        List<PostAuthor> links = new ArrayList<>();
        if (authors != null) {
            for (AuthorProfile profile : authors) {
                PostAuthor author = new PostAuthor(postId, profile.id);
                author.name = profile.name;
                author.organization = profile.organization;
                author.firstName = profile.firstName;
                author.lastName = profile.lastName;
                author.avatarUrl = profile.avatarUrl;
                author.photoUrl = profile.photoUrl;
                links.add(author);
            }
        }
        return links;
    }
}
