package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Post;
import app.data.entity.PostCommentCount;
import com.lorlevex.news.db.entities.PostWrapper;

import java.util.List;

/**
 * Post storage. The getLive methods return LiveData, which delivers results asynchronously and can
 * emit again later; the plain getters return one result.
 */
public interface ArticleDao {

    void insert(Post article);

    void updateAll(List<PostCommentCount> articles);

    void insertAll(List<Post> articles);

    Post getById(long id);

    int countByCategory(long category);

    LiveData<Integer> getLiveById(long id);

    List<Post> getByIds(List<Long> ids);

    void deleteById(long id);

    void deleteByAuthor(long authorId);

    LiveData<Integer> getLiveByCategory(long category);

    LiveData<Integer> getLiveByAuthor(long id);

    LiveData<List<PostWrapper>> getAllLive();

    void updateTitle(String title, String slug, long id);

    void updateRank(int rank, long id, int categoryId);

    void updateStatus(int status, long id);

    void updateCount(int count, long id);

    void updateStatusAndFlag(int status, int flag, long id);

    void updateFlag(int flag, long id);
}
