/*
 * Join row linking a category id to a post id, both set at construction.
 */
package app.data.entity;

/**
 * A row of home_cat_post_join: a post listed under a category, in insertion order.
 */
public class HomeCategoryPost {
    public int categoryId;
    public long postId;

    public HomeCategoryPost(int categoryId, long postId) {
        this.categoryId = categoryId;
        this.postId = postId;
    }
}
