/*
 * Exposes the live stream shown by its screen. init wires liveStream to a streamId trigger, and
 * each loadStream call pushes a new id. An id change makes switchMap fetch a new repository
 * LiveData and stop observing the previous one.
 */
package stream;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.PostRepository;

/** The live stream shown by LiveVideoActivity. */
public class LiveStreamViewModel extends ViewModel {
    public LiveData liveStream;
    private final MutableLiveData<Long> streamId = new MutableLiveData<>();
    private final PostRepository repository;

    public LiveStreamViewModel(PostRepository repository) {
        this.repository = repository;
    }

    /** liveStream follows the stream of the id last passed to loadStream. */
    public void init() {
        // liveStream stays null until init runs, so init must come before any observer attaches.
        liveStream = Transformations.switchMap(streamId, id -> repository.getLiveStream());
    }

    /** clearNotif also marks the notification with this id read. */
    public void loadStream(long id, boolean clearNotif) {
        if (clearNotif) {
            // The read mark is requested before the new id is pushed.
            repository.markNotificationRead(id);
        }
        // setValue must run on the main thread; pushing an id equal to the last one still triggers
        // switchMap.
        streamId.setValue(id);
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final PostRepository repository;

        public Factory(PostRepository repository) {
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not checked, so this factory always builds a LiveStreamViewModel,
            // whatever class is asked for.
            return (T) new LiveStreamViewModel(repository);
        }
    }
}
