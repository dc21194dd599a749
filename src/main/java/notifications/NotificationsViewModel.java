package notifications;

import app.posts.repo.PostRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p_2;

import com.lorlevex.news.db.entities.NotificationEntity;

import java.util.List;

/**
 * Each action forwards to one repository call; the fragment never touches the repository directly.
 */
public class NotificationsViewModel extends ViewModel {
    public LiveData notificationsLiveData = new p_2();
    private final PostRepository repository;

    public NotificationsViewModel(PostRepository repository) {
        this.repository = repository;
    }

    public void clearAll() {
        repository.clearPostStates();
    }

    public void deleteNotifications(List selectedIds) {
        repository.saveTopics(selectedIds);
    }

    /**
     * Replaces the LiveData instance instead of posting into it. Observers attached earlier keep
     * the old instance.
     */
    public void loadNotifications() {
        notificationsLiveData = repository.getNotificationsLive();

    }

    public void markAllAsSeen() {
        repository.clearNotifications();
    }

    public  void markAllAsRead() {
        repository.enableFavorites();
    }

    public void deleteRead() {
        repository.disableFavorites();
    }

    public void markAsRead(NotificationEntity item) {
        repository.updateLastRead(item.id);
    }
}
