/*
 * Declares the data operations for linking posts to home categories: adding links, observing a
 * category's posts for an account, removing a category's links, and listing its post ids.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.PostWrapper;

import app.data.entity.HomeCategoryPost;

import java.util.List;

public interface HomeCategoryPostDao {

    void insertAll(List<HomeCategoryPost> items);

    LiveData<List<PostWrapper>> getPosts(long accountId, int categoryId);

    void deleteByCategoryId(int categoryId);

    List<Long> getPostIdsByCategoryId(int categoryId);
}
