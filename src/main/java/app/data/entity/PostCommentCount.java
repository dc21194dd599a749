/*
 * Partial post row holding just the id and comment count, both set by the constructor.
 */
package app.data.entity;

/**
 * Writes only the comment count of a stored post.
 */
public class PostCommentCount {
    public long id;
    public int commentCount;

    public PostCommentCount(long id, int commentCount) {
        this.id = id;
        this.commentCount = commentCount;
    }
}
