/*
 * Join row of a post and one of its categories, carrying copies of the category's slug, name,
 * link, image and main-category flag.
 */
package app.data.entity;

/**
 * A row of post_category_join: one category of one post.
 */
public class PostCategory {
    public long postId;
    public int categoryId;
    public String slug;
    public String name;
    public String link;
    public String imgUrl;
    public boolean isMainCategory;

    public PostCategory(long postId, int categoryId) {
        this.postId = postId;
        this.categoryId = categoryId;
    }
}
