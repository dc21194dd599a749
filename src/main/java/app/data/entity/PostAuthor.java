/*
 * Join row of a post and an author, with that author's display data copied in.
 */
package app.data.entity;

/**
 * A row of post_author_join: one author of one post.
 */
public class PostAuthor {
    public long postId;
    public long authorId;
    public String name;
    public String organization;
    public String firstName;
    public String lastName;
    public String avatarUrl;
    public String photoUrl;

    public PostAuthor(long postId, long authorId) {
        this.postId = postId;
        this.authorId = authorId;
    }

    /**
     * name wins when set; otherwise first and last name are joined with a space, so "A" and "B"
     * give "A B".
     */
    public String getDisplayName() {
        if (name != null) return name;
        return firstName + " " + lastName;
    }
}
