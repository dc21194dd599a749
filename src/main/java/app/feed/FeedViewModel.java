package app.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.posts.repo.PostRepository;

public class FeedViewModel extends ViewModel {
    private PostRepository repository;
    public LiveData newsMenu;

    public FeedViewModel(PostRepository repository) {
        this.repository = repository;
    }

    /**
     * newsMenu stays null until load() runs, and each call swaps in a new object, so observers
     * must re-attach.
     */
    public void load() {
        newsMenu = repository.getNewsMenu();
    }
}
