/*
 * Builds FeedViewModel instances around one PostRepository for ViewModelProvider and throws for
 * any class it cannot assign a FeedViewModel to.
 */
package app.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.PostRepository;

public class FeedViewModelFactory implements ViewModelProvider.Factory {
    private PostRepository repository;

    public FeedViewModelFactory(PostRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> type) {
        // isAssignableFrom accepts FeedViewModel or any of its supertypes, such as ViewModel; a
        // subclass of FeedViewModel fails this check.
        if (type.isAssignableFrom(FeedViewModel.class)) {
            //noinspection unchecked
            return (T) new FeedViewModel(repository);
        }
        // Any other requested class ends here with IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
