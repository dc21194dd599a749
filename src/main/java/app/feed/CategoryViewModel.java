/*
 * Keeps one Request (term id, account id, visible-only flag) and hands it to PostRepository for
 * every load. setActive(true) asks the repository for the term's live results and exposes them;
 * refresh asks again with the same request but keeps the LiveData from setActive, and scrolling
 * near the end asks for the next page.
 */
package app.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.PostRepository;
import app.posts.repo.TermPostsResult;

/**
 * One term's posts as the repository stores them, page by page. posts and errorLive are set by
 * setActive(true).
 */
public class CategoryViewModel extends ViewModel {
    private PostRepository repository;
    /**
     * Shared by every call, so the repository sees the same term and account each time;
     * visibleOnly is never set here and stays false.
     */
    private Request request = new Request();
    public LiveData posts;
    public LiveData errorLive;

    public CategoryViewModel(PostRepository repository, int termId) {
        this.repository = repository;
        request.termId = termId;
        // The account id is read once, when the model is made.
        request.accountId = repository.session.getAccount().id;
    }

    public void setActive(boolean active) {
        if (active) {
            TermPostsResult result = repository.requestTermPostsLive(request);
            posts = result.posts;
            errorLive = result.error;
        }
    }

    /**
     * The returned result is not kept, so posts and errorLive stay the objects set by setActive;
     * force is not used.
     */
    public void refresh(boolean force) {
        repository.requestTermPostsLive(request);
    }

    /**
     * Asks for the next page near the end of the list, by the rule the article page uses for its
     * related posts.
     */
    public void onListScrolled(int visibleCount, int lastVisiblePosition, int total) {
        // Example: 5 visible rows, last visible position 14 and 20 items give 5 + 14 + 1 = 20 ≥
        // 20, so a page is requested; every scroll event that passes the test requests again.
        if (visibleCount + lastVisiblePosition + 1 >= total) {
            repository.loadTermPosts(request);
        }
    }

    public void updateProgress(long postId, long position) {
        repository.saveVideoPosition(postId, position);
    }

    public void setFavorite(long postId, boolean favorite) {
        repository.setPostFavorite(postId, favorite);
    }

    /** Adds the post to the reading history as a favourite (a new history row when there is none). */
    public void addFavorite(long postId) {
        repository.addPostFavorite(postId, 0);
    }

    public static class Request {
        public int termId;
        public boolean visibleOnly;
        public long accountId;
    }

    public static class Factory implements ViewModelProvider.Factory {
        private PostRepository repository;
        private int termId;

        public Factory(PostRepository repository, int termId) {
            this.repository = repository;
            this.termId = termId;
        }

        /**
         * Ignores the requested class and always builds a CategoryViewModel.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> type) {
            //noinspection unchecked
            return (T) new CategoryViewModel(repository, termId);
        }
    }
}
