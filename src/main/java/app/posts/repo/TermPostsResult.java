package app.posts.repo;

import androidx.lifecycle.LiveData;

/**
 * What a term list observes: the stored posts of the term, its loading flag and the last load
 * error (null while none).
 */
public class TermPostsResult {
    public LiveData posts;
    public LiveData loading;
    public LiveData error;

    public TermPostsResult(LiveData posts, LiveData loading, LiveData error) {
        this.posts = posts;
        this.loading = loading;
        this.error = error;
    }
}
