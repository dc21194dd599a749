/*
 * Declares storage operations for notification records: inserting, marking some or all as deleted,
 * setting read times, counting, fetching by id, observing the list and setting a seen flag.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.NotificationEntity;

import java.util.List;

public interface NotificationDao {

    void insert(NotificationEntity notification);

    void markDeleted(List<Long> ids);

    void markAllDeleted();

    void updateReadTimestamp(long id, long timestamp);

    void markAllAsRead(long timestamp);

    int getCount();

    LiveData<List<NotificationEntity>> getLiveNotifications();

    NotificationEntity getById(long id);

    void updateSeen(boolean seen);
}
