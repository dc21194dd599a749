/*
 * Declares per-account post state: whole-row upsert, one-shot and observed lookups by account and
 * post, single-column setters, and an observed list of bookmarked posts.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Bookmark;

public interface BookmarkDao {

    public void upsert(Bookmark bookmark);

    Bookmark findBookmark(long accountId, long postId);

    LiveData observeBookmark(long accountId, long postId);

    public void setBookmarked(long accountId, long postId, boolean isBookmarked);

    public void setLastReadPosition(long accountId, long postId, int position);

    public void setVideoPosition(long accountId, long postId, long position);

    LiveData observeBookmarkedPosts(long accountId);

}
