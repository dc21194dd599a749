package app.data.dao;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.NotificationEntity;

import java.util.List;

public interface NotificationDao {

    void insert(NotificationEntity notification);

    void insertAll(List<NotificationEntity> list);

    void deleteAll();

    /**
     * The arguments are the upper id first, then the lower one.
     */
    void deleteRange(long maxId, long minId);

    void deleteById(long id);

    int getCount();

    LiveData<List<NotificationEntity>> getAllLiveData();

    NotificationEntity getById(long id);

    void setAllRead(boolean read);
}
