/*
 * Maps a single-post details response from the backend into PostItem for display, and into storage
 * entities. Gson fills the exposed fields and decodes content as ContentBlock objects. The getters
 * mirror RawPost but report no authors, no caption and some placeholder values. toEntity copies
 * the fields into a Post, serializing content back to JSON and taking stats from metadata.
 * toCategoryEntities builds one PostCategory row per category keyed by postId, and
 * toAuthorEntities returns an empty list.
 */
package com.lorlevex.news.server.response.ntd;

import app.data.entity.PostCategory;
import app.data.entity.PostStats;
import app.data.entity.Post;

import html.HtmlUtils;

import app.model.Category;
import app.model.ContentBlock;
import app.model.PostWithStats;

import com.google.gson.Gson;

import app.util.HlsUrlUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import feed.PostItem;
import feed.PostModelUtils;

/** Container for single post details data fetched from backend. */
public class RawSinglePostResponse implements PostItem {
    @Expose @SerializedName("id")
    public long postId;

    @Expose @SerializedName("link")
    public String link;

    @Expose @SerializedName("title")
    public String title;

    /**
     * Kept as structured blocks here; toEntity turns it back into a JSON string for the Post
     * entity.
     */
    @Expose @SerializedName("content")
    public List<ContentBlock> content;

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

    @Expose @SerializedName("featured_image_caption")
    public String featuredImageCaption;

    @Expose @SerializedName("categories")
    public List<Category> categories = null;

    public int appTop;

    public int priority;

    public boolean pinned = false;

    public String source;

    /**
     * A default instance, so getStats, and through it toEntity, work even when no metadata was
     * set.
     */
    public PostWithStats metadata = new PostWithStats();

    @Override
    public long getId() {
        return postId;
    }

    @Override
    public String getTitle() {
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
        // A missing publish_date reads as 0 and is replaced by the current time on each call.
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
        // This response carries no author data, so the names are empty and the avatar is null.
        return "";
    }

    @Override
    public String getAuthorAvatarUrl() {
        return null;
    }

    @Override
    public String getVideoPlaylistUrl() {
        // Same video rules as RawPost: null or "false" means no playlist URL.
        return featuredVideoUrl != null && !featuredVideoUrl.equals("false")?HlsUrlUtils.toPlaylistUrl(featuredVideoUrl):null;
    }

    @Override
    public boolean hasVideo() {
        return featuredVideoUrl != null && !featuredVideoUrl.isEmpty() && !"false".equals(featuredVideoUrl);
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getImageCaption() {
        // Returns null even though featured_image_caption is decoded; that value reaches storage
        // only through toEntity.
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

    /**
     * The post's author rows; this response carries no authors, so it is a new, empty, mutable
     * list on each call, and callers can add to it without affecting one another.
     */
    public List toAuthorEntities() {
        return new ArrayList<>();
    }

    public Post toEntity() {
        Post post = new Post();
        post.id = this.postId;
        post.link = this.link;
        post.title = this.title;
        post.publishDate = this.publishDate;
        post.updatedDate = this.updatedDate;
        post.thumbnail = this.thumbnailUrl;
        post.thumbnailSmall = this.thumbnailSmallUrl;
        post.featuredVideoUrl = this.featuredVideoUrl;
        post.featuredImageCaption = this.featuredImageCaption;
        // A fresh Gson renders the block list as a JSON string; a null list becomes the text
        // "null".
        post.contentJson = (new Gson()).toJson(this.content);
        // The appTop value is stored in the entity's appTopId field.
        post.appTopId = this.appTop;
        post.priority = this.priority;
        post.source = this.source;
        // Stats come from metadata.toStats through getStats, not from the JSON.
        post.stats = this.getStats();
        return post;
    }

    /**
     * Builds one PostCategory per category in list order, each keyed by this post's id and the
     * category id; a null list gives an empty list. A category whose parentIds is [5] is marked
     * non-main, and one with null or empty parentIds is marked main.
     */
    public List toCategoryEntities() {
        List<PostCategory> postCategoryList = new ArrayList<>();
        if (this.categories != null) {
            for(Category category : this.categories){
                PostCategory postCategory = new PostCategory(this.postId, category.id);
                postCategory.slug = category.slug;
                postCategory.name = category.name;
                postCategory.imgUrl = category.imageUrl;
                postCategory.link = category.link;
                // a category without parents is a top-level one
                if(category.parentIds != null && category.parentIds.size() > 0){
                    postCategory.isMainCategory = false;
                }else{
                    postCategory.isMainCategory = true;
                }
                postCategoryList.add(postCategory);
            }
        }
        return postCategoryList;
    }
}
