/*
 * Turns one article and a list of related posts into a flat list of items tagged with integer view
 * types. buildPostList converts the article's parsed content blocks into typed models, interleaves
 * type-68 marker items, and puts the article row plus either the full or the marker-free body at
 * the front of displayItems. appendRawPosts then appends a titled related list after it. The
 * separate lists keep these pieces apart so insertAppendedItems and restoreItems can rebuild
 * displayItems later. buildPostList must run first, since the other builders rely on the post, its
 * id and the content lists it fills.
 */
package article;

import app.data.entity.ContentItem;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.HlsUrlUtils;

import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.server.response.RawPost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feed.PostItem;

public class PostListBuilder {
    /**
     * Size of contentItems at the last insertAppendedItems call; zero until then.
     */
    public int appendedCount = 0;
    /**
     * Every body model from the current post's blocks, in block order, before markers are added.
     */
    private ArrayList<PostItem> bodyItems = new ArrayList();
    /**
     * Body models with type-68 marker items interleaved; used when the post is expanded or
     * restored.
     */
    private ArrayList<PostItem> contentItems = new ArrayList();
    /**
     * The same body models without markers.
     */
    private ArrayList<PostItem> visibleItems = new ArrayList();
    /**
     * The current post's own rows: the post, the chosen body items and an optional loading row.
     */
    private ArrayList<PostItem> postItems = new ArrayList();
    /**
     * Related-list rows: the type-60 title followed by the filtered related posts.
     */
    private ArrayList<PostItem> rawItems = new ArrayList();
    /**
     * The shown list: the post rows first, then the related rows.
     */
    public ArrayList<PostItem> displayItems = new ArrayList();
    private Context context;
    private boolean expanded;
    /**
     * Start index into contentItems for the slice that insertAppendedItems splices in.
     */
    private int insertOffset;
    private boolean loading;
    private PostWrapper post;
    /**
     * Id of the current post, used to leave it out of the related list.
     */
    private long postId;

    public PostListBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the index of the first item whose view type is 34, or the list size when none has
     * it; for example, types 72, 37, 34 give 2.
     */
    private int indexOfTypeEnd(ArrayList<PostItem> items) {
        int index = 0;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (((PostItem) it.next()).getViewType() == 34) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Maps a block tag to a view type; 49 means the tag is not mapped, and buildPostList then
     * skips the block.
     */
    private int typeForTag(String tag) {
        switch (tag) {
            case "p":
                return 37;
            case "h1":
                return 38;
            case "h2":
                return 39;
            case "h3":
                return 40;
            case "h4":
                return 41;
            case "h5":
                return 42;
            case "h6":
                return 43;
            case "img":
                return 44;
            case "pre":
                return 46;
            case "ol.li":
                return 48;
            case "ul.li":
                return 47;
            case "blockquote":
                return 45;
            default:
                return 49;
        }
    }

    private boolean hasImage(Element e) {
        return e.selectFirst("img") != null;
    }

    private boolean hasRelatedCoverage(ContentItem block) {
        return block.element.selectFirst("relatedcoverage") != null;
    }

    private boolean hasVideo(Element e) {
        return e.selectFirst("video") != null;
    }

    /**
     * Parses block.html afresh and looks for a pullquote inside a p, so it checks the raw markup
     * rather than block.element.
     */
    private boolean hasPullquote(ContentItem block) {
        return Jsoup.parse(block.html).selectFirst("p pullquote") != null;
    }

    /**
     * Only the first iframe is checked, so a div whose first iframe points elsewhere gives false
     * even if a later one matches.
     */
    private boolean hasSoundcloudEmbed(Element div) {
        Element iframe = div.selectFirst("iframe");
        if (iframe == null) {
            return false;
        }
        if (iframe.attr("src").contains("soundcloud.com")) {
            return true;
        }
        return false;
    }

    private boolean hasYoumakerEmbed(Element video) {
        if (video.attr("src").contains("youmaker.com")) {
            return true;
        }
        return false;
    }

    private boolean hasYoutubeEmbed(Element div) {
        Element iframe = div.selectFirst("iframe");
        if (iframe == null) {
            return false;
        }
        if (iframe.attr("src").contains("youtube.com")) {
            return true;
        }
        return false;
    }

    /**
     * Types that the marker spacing in buildPostList counts differently from other body items.
     */
    private boolean isMediaType(int type) {
        if (type == 67 || type == 58 || type == 48 || type == 47 || type == 10057) {
            return true;
        }
        return false;
    }

    private SimplePostModel createWebFrameModel(Element div) {
        String url = div.selectFirst("iframe").attr("src");
        SimplePostModel model = new SimplePostModel();
        model.viewType = 62;
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        model.iframeUrl = url;
        return model;
    }

    private void addPullquote(Element div, ArrayList<PostItem> items) {
        Element node = div.selectFirst("pullquote");
        SimplePostModel model = new SimplePostModel();
        model.viewType = 45;
        model.element = node;
        items.add(model);
    }

    /**
     * Adds a type-58 row for the first strong element, then one type-67 row per link. A link's
     * image src is moved into linkImageUrl and the img is removed from the parsed element, so the
     * link element no longer contains it.
     */
    private void addStrongAndLinks(Element div, ArrayList<PostItem> items) {
        Element strong = div.selectFirst("strong");
        SimplePostModel model = new SimplePostModel();
        model.viewType = 58;
        model.element = strong;
        items.add(model);
        Iterator it = div.select("a").iterator();
        while (it.hasNext()) {
            Element a = (Element) it.next();
            model = new SimplePostModel();
            model.viewType = 67;
            model.element = a;
            Element linkImage = a.selectFirst("img");
            model.linkImageUrl = linkImage != null ? linkImage.attr("src") : null;
            if (linkImage != null) {
                linkImage.remove();
            }
            items.add(model);
        }
    }

    private SimplePostModel createSoundcloudModel(Element div) {
        String url = div.selectFirst("iframe").attr("src");
        SimplePostModel model = new SimplePostModel();
        model.viewType = 59;
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        model.videoUrl = url;
        return model;
    }

    /**
     * Takes the text between the last slash and the first question mark as the video id. A src
     * ending in /abc123?rel=0 gives the id abc123, and the thumbnail URL is built from that id.
     */
    private SimplePostModel createYoutubeModel(Element div) {
        String url = div.selectFirst("iframe").attr("src");
        int slashIndex = url.lastIndexOf("/");
        int questionIndex = url.indexOf("?");
        String videoId;
        if (questionIndex == -1) {
            videoId = url.substring(slashIndex + 1);
        } else {
            videoId = url.substring(slashIndex + 1, questionIndex);
        }
        Log.d("AAA", "youtube video id " + videoId);
        SimplePostModel model = new SimplePostModel();
        model.viewType = 53;
        model.element = div;
        model.videoId = videoId;
        if (!url.startsWith("http")) {
            url = "https:" + url;
        }
        model.videoUrl = url;
        model.imageUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
        return model;
    }

    /**
     * Drops items from the front until the first type-60 title, which appendRawPosts puts before
     * the related posts. The previous post's rows are removed and the related list stays. Returns
     * how many were removed; when no title is present, the whole list is emptied.
     */
    private int removeLeadingItems(ArrayList<PostItem> items) {
        int count = 0;
        while (!items.isEmpty() && items.get(0).getViewType() != 60) {
            items.remove(0);
            count++;
        }
        return count;
    }

    /**
     * Loading rows are type 61; removeLoadingItems finds them by that type.
     */
    public PostItem createLoadingItem() {
        SimplePostModel model = new SimplePostModel();
        model.viewType = 61;
        return model;
    }

    public void removeLoadingItems() {
        // Matches are collected first and removed afterwards, because removing from the list while
        // iterating over it would throw ConcurrentModificationException.
        ArrayList toRemove = new ArrayList();
        Iterator it = this.displayItems.iterator();
        while (it.hasNext()) {
            PostItem item = (PostItem) it.next();
            if (item.getViewType() == 61) {
                toRemove.add(item);
            }
        }
        this.displayItems.removeAll(toRemove);
    }

    /**
     * Rebuilds the current post's rows at the front of displayItems. The returned range runs from
     * 0 to the larger of the new row count and the number of rows removed, so a shrink still
     * covers the stale positions: 12 removed and 8 added give 0 to 12.
     */
    public ItemRange buildPostList(PostWrapper post, boolean expanded, boolean loading) {
        this.postId = post.getId();
        int numItemsRemoved = removeLeadingItems(this.displayItems);
        this.postItems.clear();
        // The post row's type is 72 without a usable video URL, 74 for a YouTube URL and 73 for
        // any other video.
        if (!post.hasVideo() || TextUtils.isEmpty(post.getVideoUrl())) {
            post.post.viewType = 72;
        } else {
            post.post.viewType = HlsUrlUtils.isYoutubeUrl(post.getVideoUrl()) ? 74 : 73;
        }
        this.post = post;
        this.postItems.add(0, post);
        post.loadContent();
        // The three content lists are reset so that a second call does not mix in blocks from the
        // previous post.
        this.contentItems.clear();
        this.visibleItems.clear();
        this.bodyItems.clear();
        ArrayList<ContentItem> blockList = post.contentItems;
        // A null block list leaves the body empty; the post still gets its opening and end markers
        // below.
        if (blockList != null) {
            Iterator it = blockList.iterator();
            while (it.hasNext()) {
                ContentItem block = (ContentItem) it.next();
                String tag = block.tag;
                SimplePostModel model;
                // Branch order matters. A p with an embed wins over the video, pullquote, related
                // coverage and image checks, so a p holding several of these is handled only by
                // the first match.
                if (tag.equals("p") && block.hasEmbed()) {
                    Element div = Jsoup.parse(block.embedHtml);
                    Element blockquote = div.selectFirst("blockquote");
                    // Tweets, Facebook posts or videos and Instagram blocks each take the webview
                    // element from the parsed embed and get that service's base URI, so relative
                    // links inside resolve against it.
                    if (blockquote != null && blockquote.hasClass("twitter-tweet")) {
                        model = new SimplePostModel();
                        model.viewType = 10051;
                        model.element = div.selectFirst("webview");
                        model.element.setBaseUri("https://twitter.com");
                        this.bodyItems.add(model);
                    } else if (div.selectFirst("div.fb-post, div.fb-video") != null) {
                        model = new SimplePostModel();
                        model.viewType = 10055;
                        model.element = div.selectFirst("webview");
                        model.element.setBaseUri("https://www.facebook.com");
                        this.bodyItems.add(model);
                    } else if (div.selectFirst("blockquote.instagram-media") != null) {
                        model = new SimplePostModel();
                        model.viewType = 10054;
                        model.element = div.selectFirst("webview");
                        model.element.setBaseUri("https://instagram.com");
                        this.bodyItems.add(model);
                    } else {
                        // Iframe embeds are tried as YouTube, then SoundCloud, then a generic web
                        // frame. An embed with no iframe and no recognized markup adds nothing.
                        Element iframe = div.selectFirst("iframe");
                        if (iframe != null && hasYoutubeEmbed(div)) {
                            model = createYoutubeModel(div);
                            this.bodyItems.add(model);
                        } else if (iframe == null || !hasSoundcloudEmbed(div)) {
                            if (iframe != null) {
                                model = createWebFrameModel(div);
                                this.bodyItems.add(model);
                            }
                        } else {
                            model = createSoundcloudModel(div);
                            this.bodyItems.add(model);
                        }
                    }
                } else if (tag.equals("p") && hasVideo(block.element)) {
                    Element video = block.element.selectFirst("video");
                    // Only a video whose src contains the checked host becomes a row; any other p
                    // block with a video adds nothing.
                    if (video != null && hasYoumakerEmbed(video)) {
                        model = new SimplePostModel();
                        model.viewType = 10056;
                        model.element = block.element;
                        model.videoUrl = video.attr("src");
                        // The thumbnail is taken to sit beside the playlist: a src ending in
                        // /v1/playlist.m3u8 gives /v1/thumbnail_h.jpg.
                        model.imageUrl = model.videoUrl.replace("playlist.m3u8", "thumbnail_h.jpg");
                        this.bodyItems.add(model);
                    }
                } else if (tag.equals("ul")) {
                    // select searches all descendants, so each li, including those in nested
                    // lists, becomes its own row.
                    Iterator ulItems = block.element.select("li").iterator();
                    while (ulItems.hasNext()) {
                        Element li = (Element) ulItems.next();
                        model = new SimplePostModel();
                        model.viewType = 47;
                        model.element = li;
                        this.bodyItems.add(model);
                    }
                } else if (tag.equals("ol")) {
                    Iterator olItems = block.element.select("li").iterator();
                    while (olItems.hasNext()) {
                        Element li = (Element) olItems.next();
                        model = new SimplePostModel();
                        model.viewType = 48;
                        model.element = li;
                        this.bodyItems.add(model);
                    }
                } else if (tag.equals("p") && hasPullquote(block)) {
                    addPullquote(block.element, this.bodyItems);
                } else if (tag.equals("pullquote")) {
                    addPullquote(block.element, this.bodyItems);
                } else if (tag.equals("readmore")) {
                    Element strong = block.element.selectFirst("strong");
                    SimplePostModel hdr = new SimplePostModel();
                    hdr.viewType = 58;
                    hdr.element = strong;
                    this.bodyItems.add(hdr);
                    Iterator links = block.element.select("a").iterator();
                    while (links.hasNext()) {
                        Element a = (Element) links.next();
                        model = new SimplePostModel();
                        model.viewType = 10057;
                        model.element = a;
                        this.bodyItems.add(model);
                    }
                } else if (tag.equals("p") && hasRelatedCoverage(block)) {
                    addStrongAndLinks(block.element, this.bodyItems);
                } else if (tag.equals("relatedcoverage")) {
                    addStrongAndLinks(block.element, this.bodyItems);
                } else if (tag.equals("p") && hasImage(block.element)) {
                    model = new SimplePostModel();
                    model.viewType = 52;
                    model.element = block.element;
                    model.imageUrl = model.element.selectFirst("img").attr("src");
                    model.caption = "";
                    this.bodyItems.add(model);
                } else if (tag.equals("img")) {
                    model = new SimplePostModel();
                    model.viewType = 52;
                    model.element = block.element;
                    model.imageUrl = model.element.attr("src");
                    model.caption = block.caption;
                    this.bodyItems.add(model);
                } else {
                    model = new SimplePostModel();
                    model.viewType = typeForTag(tag);
                    if (model.viewType != 49) {
                        model.element = block.element;
                        this.bodyItems.add(model);
                    }
                }
            }
        }
        // The opening marker, at position 0, always starts contentItems.
        SimplePostModel textTagModel = new SimplePostModel();
        textTagModel.position = 0;
        textTagModel.viewType = 68;
        this.contentItems.add(textTagModel);
        // a type-68 marker follows every seventh counted block
        int blockPos = 0;
        for (int i = 0; i < this.bodyItems.size(); i++) {
            PostItem item = this.bodyItems.get(i);
            this.contentItems.add(item);
            this.visibleItems.add(item);
            // The last two body items are never counted, so no mid-body marker lands right before
            // the end marker.
            if (i < this.bodyItems.size() - 2) {
                // Media-type items advance the count but stop at 6 mod 7, so a marker only ever
                // follows a non-media item. For example, six paragraphs followed by list items
                // keep blockPos at 6 until the next paragraph makes it 7 and adds a marker.
                if (isMediaType(item.getViewType())) {
                    if (blockPos % 7 != 6) {
                        blockPos++;
                    }
                } else {
                    blockPos++;
                    if (blockPos % 7 == 0) {
                        SimplePostModel marker = new SimplePostModel();
                        marker.position = blockPos;
                        marker.viewType = 68;
                        this.contentItems.add(marker);
                    }
                }
            }
        }
        // The end marker takes the next position; three paragraphs count only the first, so it
        // gets position 2.
        blockPos++;
        SimplePostModel endMarker = new SimplePostModel();
        endMarker.viewType = 68;
        endMarker.position = blockPos;
        this.contentItems.add(endMarker);
        // Expanded shows the body with markers; collapsed shows it without them.
        if (expanded) {
            this.postItems.addAll(this.contentItems);
        } else {
            this.postItems.addAll(this.visibleItems);
        }
        this.loading = loading;
        if (loading) {
            this.postItems.add(createLoadingItem());
        }
        // Inserted in front of any rawItems rows that survived removeLeadingItems.
        this.displayItems.addAll(0, this.postItems);
        int newCount = this.postItems.size();
        if (newCount < numItemsRemoved) {
            return new ItemRange(0, numItemsRemoved);
        }
        return new ItemRange(0, newCount);
    }

    /**
     * Resets displayItems to the post rows, then appends a type-60 title and the given posts
     * without the current one. Returns the span from the old size to the new size. Each post must
     * be a RawPost, because its type and listType are set through a cast.
     */
    public ItemRange appendRawPosts(List<? extends PostItem> posts, int type) {
        int oldCount = this.displayItems.size();
        this.displayItems.clear();
        this.displayItems.addAll(this.postItems);
        this.rawItems.clear();
        SimplePostModel title = new SimplePostModel();
        title.viewType = 60;
        title.title = this.context.getString(R.string.you_may_also_like);
        this.rawItems.add(title);
        for (PostItem post : posts) {
            // The current post is left out of its own related list.
            if (post.getId() != this.postId) {
                // Related rows get 75 without a usable video URL, 77 for a YouTube URL and 76 for
                // any other video.
                if (!post.hasVideo() || TextUtils.isEmpty(post.getVideoUrl())) {
                    ((RawPost) post).viewType = 75;
                } else {
                    ((RawPost) post).viewType = HlsUrlUtils.isYoutubeUrl(post.getVideoUrl()) ? 77 : 76;
                }
                ((RawPost) post).listType = type;
                this.rawItems.add(post);
            }
        }
        this.displayItems.addAll(this.rawItems);
        return new ItemRange(oldCount, this.displayItems.size());
    }

    /**
     * Replaces the first type-34 row in displayItems with contentItems from insertOffset to the
     * end, and records the size of contentItems. A type-34 row must be present: with none, the
     * index equals the size and remove throws.
     */
    public void insertAppendedItems() {
        this.expanded = true;
        int index = indexOfTypeEnd(this.displayItems);
        this.displayItems.remove(index);
        this.displayItems.addAll(index, this.contentItems.subList(this.insertOffset, this.contentItems.size()));
        this.appendedCount = this.contentItems.size();
    }

    /**
     * Rebuilds displayItems from the stored post as the post, contentItems with markers, an
     * optional loading row and then rawItems, whatever expanded flag buildPostList was given.
     */
    public void restoreItems() {
        this.displayItems.clear();
        this.postItems.clear();
        this.postItems.add(this.post);
        this.postItems.addAll(this.contentItems);
        if (this.loading) {
            this.postItems.add(createLoadingItem());
        }
        this.displayItems.addAll(this.postItems);
        this.displayItems.addAll(this.rawItems);
    }
}
