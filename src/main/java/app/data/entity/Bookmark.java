/*
 * Plain row holding one account's state for one post: bookmark flag, last read position, time and
 * video position.
 */
package app.data.entity;

/**
 * A row of the bookmarks table, keyed by account id and post id.
 */
public class Bookmark {
    public long accountId;
    public long postId;
    public boolean isBookmarked;
    public int lastReadPosition;
    public long timestamp;
    public long videoPosition;
}
