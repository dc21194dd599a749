/*
 * Declares how the hot topic list is saved, cleared and observed.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.HotTopic;

import java.util.List;

public interface HotTopicDao {

    void insertAll(List<HotTopic> topics);

    void deleteAll();

    LiveData<List<HotTopic>> getAll();
}
