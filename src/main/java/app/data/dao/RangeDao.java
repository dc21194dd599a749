package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Post;

import java.util.List;

/**
 * Returns posts for the start to end range as LiveData.
 */
public interface RangeDao {
    LiveData<List<Post>> getLiveInRange(long start, long end);
}
