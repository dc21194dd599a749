/*
 * Built either from a list answer or from just an id; the id-only constructor leaves link null,
 * which is what isNew tests. stats is always set when PostListItem.toPost builds the post, but
 * stays null with either constructor alone.
 */
package app.data.entity;

/**
 * A row of the posts table, with its stats embedded. displayTime, deleted, viewType, order,
 * priority, sourceId and source are not stored.
 */
public class Post {
    public long id;
    public String link;
    public String title;
    public long publishDate;
    public long updatedDate;
    public String thumbnail;
    public String thumbnailSmall;
    public String featuredVideoUrl;
    public String featuredImageCaption;
    public String content;
    public String contentJson;
    public String desc;
    public boolean isLive;
    public String primaryCategoryId;
    public int appTopId;
    public boolean recommend;
    public String publisher;
    public String publisherIconUrl;
    public PostStats stats;

    /**
     * Fields from here down are kept in memory only, so they hold their defaults when a row is
     * read back.
     */
    public String displayTime;
    public boolean deleted;
    public int viewType;
    public int order;
    public int priority;
    public String sourceId;
    public String source;

    public Post() {
    }

    public Post(long id) {
        this.id = id;
    }

    /**
     * A post stored only by its id, before its page was fetched, has no link yet.
     */
    public boolean isNew() {
        return link == null;
    }
}
