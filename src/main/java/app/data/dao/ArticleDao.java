package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Post;

import java.util.List;

/**
 * Post storage. The getLive methods return LiveData, which delivers results asynchronously and can
 * emit again later; the plain getters return one result.
 */
public interface ArticleDao {

    void insert(Post article);

    void updateAll(List<Post> articles);

    void insertAll(List<Post> articles);

    Post getById(long id);

    int countByCategory(long category);

    LiveData<Post> getLiveById(long id);

    List<Post> getByIds(List<Long> ids);

    void deleteById(long id);

    void deleteByAuthor(long authorId);

    LiveData<List<Post>> getLiveByCategory(long category);

    LiveData<List<Post>> getLiveByAuthor(long id);

    LiveData<List<Post>> getAllLive();

    void updateTitle(String title, String slug, long id);

    void updateRank(int rank, long id, int categoryId);

    void updateStatus(int status, long id);

    void updateCount(int count, long id);

    void updateStatusAndFlag(int status, int flag, long id);

    void updateFlag(int flag, long id);
}
