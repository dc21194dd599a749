/*
 * Creates NotificationsViewModel instances with the PostRepository passed to its constructor, for
 * use with ViewModelProviders.
 */
package notifications;

import app.posts.repo.PostRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class NotificationsViewModelFactory implements ViewModelProvider.Factory {
    private final PostRepository repository;

    public NotificationsViewModelFactory(PostRepository repository) {
        this.repository = repository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Accepts NotificationsViewModel or any class it is assignable to; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationsViewModel.class)) {
            //noinspection unchecked
            return new NotificationsViewModel(repository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
