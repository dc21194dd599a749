/*
 * Adapts a stored Post, together with its categories, authors, bookmark flag and video playback
 * position, to the PostItem interface. Most getters read straight from post and dereference it
 * without a check, so post must be non-null. Body content is built separately: loadContent decodes
 * post.contentJson with Gson into ContentBlock trees, buildNode turns each tree into a jsoup
 * Element, and buildContentItem wraps each element in a ContentItem stored in contentItems.
 */
package com.lorlevex.news.db.entities;

import app.data.entity.ContentItem;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;
import app.data.entity.Post;
import app.data.entity.PostStats;

import html.HtmlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.model.ContentBlock;

import app.util.HlsUrlUtils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import feed.PostItem;

public class PostWrapper implements PostItem {
    public Post post;
    public List<PostCategory> categories;
    public List<PostAuthor> authors;
    /**
     * The boxed values can be null. isBookmarked and getResumePosition map null to false and 0.
     */
    public Boolean bookmarked;
    public Long videoPosition;

    public PostWrapper(Post post) {
        this.post = post;
    }

    @Override
    public String getAuthorName() {
        // Returns the first author's name, or null when there are no authors.
        return authors != null && !authors.isEmpty() ? authors.get(0).name : null;
    }

    @Override
    public boolean isBookmarked() {
        // A null bookmarked flag counts as not bookmarked.
        return bookmarked == null ? false : bookmarked;
    }

    @Override
    public String getDisplayTime() {
        return post.displayTime;
    }

    @Override
    public PostStats getStats() {
        return post.stats;
    }

    @Override
    public boolean isDeleted() {
        return post.deleted;
    }

    @Override
    public String getCaption() {
        return post.featuredImageCaption;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public long getId() {
        return post.id;
    }

    @Override
    public String getTitle() {
        // The stored title is converted through HtmlUtils.fromHtml on every call, giving plain
        // text.
        return HtmlUtils.fromHtml(post.title).toString();
    }

    @Override
    public int getViewType() {
        return post.viewType;
    }

    @Override
    public int getOrder() {
        return post.order;
    }

    @Override
    public long getResumePosition() {
        // A null videoPosition reads as 0.
        return videoPosition == null ? 0 : videoPosition;
    }

    @Override
    public String getAuthorNames() {
        if (authors == null || authors.isEmpty()) return "N/A";
        // Names are joined with " and ". For example, authors A, B and C give "A and B and C".
        String names = "";
        int i = 0;
        for (PostAuthor author :
                authors) {
            if (i == 0) names += author.getDisplayName();
            else names += " and " + author.getDisplayName();
            i++;
        }
        return names;
    }

    @Override
    public String getSummary() {
        return post.desc;
    }

    @Override
    public String getVideoId() {
        // Both the video id and the playlist URL are derived from featuredVideoUrl on each call.
        return HlsUrlUtils.extractYoutubeId(post.featuredVideoUrl);
    }

    @Override
    public String getVideoUrl() {
        return HlsUrlUtils.toPlaylistUrl(post.featuredVideoUrl);
    }

    // first main category that has a name
    @Override
    public String getPrimaryCategory() {
        // List order decides the result: the first main category with a non-empty name wins.
        if (categories != null) {
            for (PostCategory pc :
                    categories) {
                if (pc.isMainCategory && !TextUtils.isEmpty(pc.name)) {
                    return pc.name;
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasVideo() {
        // The literal string "false" stored in featuredVideoUrl also means there is no video.
        return !TextUtils.isEmpty(post.featuredVideoUrl) && !"false".equals(post.featuredVideoUrl);
    }

    @Override
    public String getCategory() {
        return post.primaryCategoryId;
    }

    @Override
    public String getLink() {
        // A null link becomes an empty string here, while getUrl returns post.link unchanged.
        return post.link == null ? "" : post.link;
    }

    @Override
    public String getSource() {
        // When publisher is null, the primary category id is used as the source.
        return post.publisher != null ? post.publisher : post.primaryCategoryId;
    }

    @Override
    public String getUrl() {
        return post.link;
    }

    @Override
    public String getImageUrl() {
        return post.thumbnail;
    }

    @Override
    public long getPublishTime() {
        // A publishDate of 0 is replaced by the current time, so repeated calls can return
        // different values.
        return post.publishDate == 0 ? new Date().getTime() : post.publishDate;
    }

    @Override
    public Element getContent() {
        // Parses post.content again on every call and returns a new Element each time.
        return Jsoup.parse(post.content);
    }

    @Override
    public String getNote() {
        return null;
    }

    /**
     * This is the only method here that checks post for null.
     */
    public void clearStats() {
        if (post != null) {
            post.stats = null;
        }
    }

    public void setViewType(int type) {
        post.viewType = type;
    }

    /**
     * Holds ContentItem objects in a raw list. It stays null until loadContent runs.
     */
    public ArrayList contentItems;

    private Element buildNode(ContentBlock cb) {
        // The tag name is cb.type, which can be a custom tag such as "webview".
        Element el = new Element(cb.type);
        if (cb.type.equals("a")) {
            el.attr("href", cb.href);
        } else if (cb.type.equals("img")) {
            el.attr("src", cb.src);
        } else if (cb.type.equals("video")) {
            el.attr("src", cb.src);
        } else if (cb.type.equals("webview")) {
            // For a webview block, cb.text is inserted as inner HTML rather than as escaped text.
            el.html(cb.text);
        }
        if (cb.children != null && !cb.children.isEmpty()) {
            // Children of type "text" become text nodes. Every other child is built recursively,
            // so the recursion depth follows the block nesting.
            for (ContentBlock ch : cb.children) {
                if (ch.type.equals("text")) {
                    el.appendText(ch.text);
                } else {
                    el.appendChild(buildNode(ch));
                }
            }
        }
        return el;
    }

    private ContentItem buildContentItem(Element el, ContentBlock cb) {
        ContentItem item = new ContentItem();
        item.tag = el.tagName();
        item.id = el.id();
        // outerHtml includes the element itself and all of its children.
        item.html = el.outerHtml();
        item.element = el;
        // When the first child is a webview, that child's markup is the item's embed.
        if (!el.children().isEmpty() && el.child(0).tagName().equals("webview")) {
            item.embedHtml = el.child(0).outerHtml();
        }
        return item;
    }

    public ArrayList parseItems(String json, final long postId) {
        final ArrayList items = new ArrayList();
        // Expects a JSON array of blocks. Gson returns null for null or empty input, which then
        // yields an empty list.
        ContentBlock[] contentBlocks = new Gson().fromJson(json, ContentBlock[].class);
        if (contentBlocks == null) return items;
        for (ContentBlock cb : contentBlocks) {
            Element el = buildNode(cb);
            Log.d("AAA", "el " + el.id());
            ContentItem item = buildContentItem(el, cb);
            // Each item is tagged with the owning post's id.
            item.postId = postId;
            items.add(item);
        }
        return items;
    }

    public void loadContent() {
        // Replaces any earlier list rather than appending to it.
        this.contentItems = parseItems(post.contentJson, post.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostWrapper that = (PostWrapper) o;
        // Only post, bookmarked and videoPosition take part. Authors, categories and parsed content are
        // ignored.
        return Objects.equals(post, that.post) &&
                Objects.equals(bookmarked, that.bookmarked) &&
                Objects.equals(videoPosition, that.videoPosition);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(post, bookmarked, videoPosition);
    }
}
