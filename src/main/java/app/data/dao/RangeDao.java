package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.PostWrapper;

import java.util.List;

/**
 * Returns one post with this account's bookmark state as LiveData.
 */
public interface RangeDao {
    LiveData<PostWrapper> getLivePost(long accountId, long postId);
}
