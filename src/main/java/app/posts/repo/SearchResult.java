package app.posts.repo;

import androidx.lifecycle.LiveData;

/**
 * Carries the LiveData that receives the growing result list of one search keyword.
 */
public class SearchResult {
    public LiveData liveData;

    public SearchResult(LiveData liveData) {
        this.liveData = liveData;
    }
}
