/*
 * Declares the data-access operations for stored posts: single and batch inserts, lookups by one
 * id or by a list of ids, LiveData streams for like, comment and own-like values and for read
 * posts, and separate updates for content, likes, shares, comment counts and read state.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Post;
import app.data.entity.PostCommentCount;
import com.lorlevex.news.db.entities.PostWrapper;

import java.util.List;

public interface ArticleDao {

    void insert(Post article);

    void updateAll(List<PostCommentCount> counts);

    void insertAll(List<Post> articles);

    Post getById(long id);

    int getMyLike(long id);

    LiveData<Integer> getLiveLikeCount(long id);

    List<Post> getByIds(List<Long> ids);

    void markRead(long id);

    void incrementReadCount(long id);

    LiveData<Integer> getLiveCommentCount(long id);

    LiveData<Integer> getLiveMyLike(long id);

    LiveData<List<PostWrapper>> getLiveReadPosts();

    void updateContentJson(String contentJson, String caption, long id);

    void updateLikeStatus(int likeCount, long id, int myLike);

    void updateShareCount(int shareCount, long id);

    void updateCommentCount(int commentCount, long id);

    void updateReadStatus(int readCount, int myRead, long id);

    void updateReadCount(int readCount, long id);
}
