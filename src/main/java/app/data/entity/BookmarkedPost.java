/*
 * Flat read model joining a post's display fields with the bookmark flag for one account.
 */
package app.data.entity;

/**
 * A bookmarked post as the bookmark list query returns it.
 */
public class BookmarkedPost {
    public long postId;
    public long publishDate;
    public String authorName;
    public String title;
    public String thumbnail;
    public long accountId;
    public boolean isBookmarked;
}
