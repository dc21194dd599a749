/*
 * Declares a batch insert of post-category link records.
 */
package app.data.dao;

import app.data.entity.PostCategory;

import java.util.List;

public interface PostCategoryDao {
    void insert(List<PostCategory> postCategories);
}
