/*
 * Exposes the notifications as LiveData and forwards read, seen and delete actions to
 * PostRepository. loadNotifications replaces notificationsLiveData with the repository's LiveData,
 * so observers must subscribe after calling it.
 */
package notifications;

import app.posts.repo.PostRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorlevex.news.db.entities.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

public class NotificationsViewModel extends ViewModel {
    /**
     * Starts as an empty MutableLiveData, which emits nothing until loadNotifications replaces it.
     */
    public LiveData notificationsLiveData = new MutableLiveData();
    private final PostRepository repository;

    public NotificationsViewModel(PostRepository repository) {
        this.repository = repository;
    }

    public void clearAll() {
        repository.deleteAllNotifications();
    }

    public void deleteNotifications(List selectedIds) {
        repository.deleteNotifications(selectedIds);
    }

    public void loadNotifications() {
        notificationsLiveData = repository.getNotificationsLive();

    }

    public void markAllAsRead() {
        repository.markAllNotificationsRead();
    }

    public  void markAllAsSeen() {
        repository.markNotificationsSeen();
    }

    /**
     * Deletes the read notifications (read timestamp set) of the given list.
     */
    public void deleteRead(List notifications) {
        // Example: items with read timestamps 0, 5 and 9 send the ids of the last two; an empty
        // list sends an empty id list.
        List readIds = new ArrayList();
        for (NotificationEntity item : (List<NotificationEntity>) notifications) {
            if (item.readTimestamp != 0) {
                readIds.add(item.id);
            }
        }
        repository.deleteNotifications(readIds);
    }

    public void markAsRead(NotificationEntity item) {
        repository.markNotificationRead(item.id);
    }
}
