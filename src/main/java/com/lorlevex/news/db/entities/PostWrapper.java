package com.lorlevex.news.db.entities;

import model.ContentItem;
import model.PostAuthor;
import model.PostCategory;
import model.Post;
import model.PostStats;

import html.HtmlUtils;

import dom.HtmlNode;

import json.ContentBlock;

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
    public List<PostCategory> mediaItems;
    public List<PostAuthor> authors;
    public Boolean pinned;
    public Long trackingId;

    public PostWrapper(Post post) {
        this.post = post;
    }

    @Override
    public String getAuthorName() {
        return authors != null && !authors.isEmpty() ? authors.get(0).name : null;
    }

    @Override
    public boolean isPinned() {
        // A null pinned flag counts as not pinned.
        return pinned == null ? false : pinned;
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
        return post.caption;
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
        // Strips HTML markup from the stored title on every call.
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
    public long getTrackingId() {
        // A null trackingId reads as 0.
        return trackingId == null ? 0 : trackingId;
    }

    @Override
    public String getAuthorNames() {
        // Example: authors A, B, C give "A and B and C". A null or empty list gives "N/A".
        if (authors == null || authors.isEmpty()) return "N/A";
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
        return post.summary;
    }

    @Override
    public String getVideoId() {
        return HlsUrlUtils.extractYoutubeId(post.videoUrl);
    }

    @Override
    public String getVideoUrl() {
        return HlsUrlUtils.toPlaylistUrl(post.videoUrl);
    }

    // first enabled entry that has text
    @Override
    public String getPrimaryCategory() {
        if (mediaItems != null) {
            for (PostCategory pc :
                    mediaItems) {
                if (pc.enabled && !TextUtils.isEmpty(pc.text)) {
                    return pc.text;
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasVideo() {
        // The literal string "false" is treated the same as no video URL.
        return !TextUtils.isEmpty(post.videoUrl) && !"false".equals(post.videoUrl);
    }

    @Override
    public String getCategory() {
        return post.category;
    }

    @Override
    public String getLink() {
        // A null link becomes an empty string.
        return post.link == null ? "" : post.link;
    }

    @Override
    public String getSource() {
        return post.source != null ? post.source : post.category;
    }

    @Override
    public String getUrl() {
        return post.url;
    }

    @Override
    public long getPublishTime() {
        // A publish time of 0 is replaced by the current time, so repeated calls can return
        // different values.
        return post.publishTime == 0 ? new Date().getTime() : post.publishTime;
    }

    @Override
    public HtmlNode getContent() {
        return post.content;
    }

    @Override
    public String getNote() {
        return null;
    }

    public void clearStats() {
        // Safe when post is null. setViewType below is not.
        if (post != null) {
            post.stats = null;
        }
    }

    public void setViewType(int type) {
        post.viewType = type;
    }

    public ArrayList contentItems;

    private HtmlNode buildNode(ContentBlock cb) {
        // cb.type must be non-null, since it is compared with equals on each block.
        HtmlNode el = new HtmlNode(cb.type);
        if (cb.type.equals("a")) {
            el.setAttribute("href", cb.href);
        } else if (cb.type.equals("img")) {
            el.setAttribute("src", cb.src);
        } else if (cb.type.equals("video")) {
            el.setAttribute("src", cb.src);
        } else if (cb.type.equals("webview")) {
            el.setText(cb.text);
        }
        if (cb.children != null && !cb.children.isEmpty()) {
            for (ContentBlock ch : cb.children) {
                // Child blocks of type "text" become text of this node. All others are built
                // recursively into child nodes.
                if (ch.type.equals("text")) {
                    el.appendText(ch.text);
                } else {
                    el.addChild(buildNode(ch));
                }
            }
        }
        return el;
    }

    private ContentItem buildPost(HtmlNode el, ContentBlock cb) {
        ContentItem pc = new ContentItem();
        pc.tag = el.getTag();
        pc.id = el.getId();
        pc.text = cb.text;
        pc.node = el;
        // When the first child is a webview, that child's id is used as the item url.
        if (!el.getChildren().isEmpty() && el.getChild(0).getTag().equals("webview")) {
            pc.url = el.getChild(0).getId();
        }
        return pc;
    }

    public ArrayList parseItems(String json, final long postId) {
        final ArrayList items = new ArrayList();
        // json must be a JSON array of blocks. Gson returns null for empty input, and the loop
        // would then fail.
        ContentBlock[] contentBlocks = new Gson().fromJson(json, ContentBlock[].class);
        for (ContentBlock cb : contentBlocks) {
            HtmlNode el = buildNode(cb);
            Log.d("AAA", "el " + el.getId());
            ContentItem pc = buildPost(el, cb);
            // Each item is tagged with the owning post id.
            pc.postId = postId;
            items.add(pc);
        }
        return items;
    }

    public void loadContent() {
        this.contentItems = parseItems(post.json, post.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostWrapper that = (PostWrapper) o;
        // Only post, pinned and trackingId take part. Authors, categories and parsed content are
        // ignored.
        return Objects.equals(post, that.post) &&
                Objects.equals(pinned, that.pinned) &&
                Objects.equals(trackingId, that.trackingId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(post, pinned, trackingId);
    }
}
