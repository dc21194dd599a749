/*
 * Verifies how PostRepository writes engagement numbers back into stored posts and how it merges
 * notifications. The like test first fetches post 1001 so there is a stored row to update. It then
 * toggles the like under the per-post click lock, shares, and reports read progress, checking each
 * result through LiveData. The notification test waits for the first sync to fill the list,
 * changes local state, and syncs again to see which fields survive the merge.
 */
package app.posts.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.TestLocator;

import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.db.entities.PostWrapper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Likes, shares and reads written back from the server, and the notification merge rules. */
@RunWith(RobolectricTestRunner.class)
public class PostRepositoryStatsTest {
    private PostRepository repository;

    @Before
    public void setUp() {
        repository = TestLocator.fresh().getPostRepository();
    }

    @Test
    public void likeTogglesUnderItsClickLockAndShareAndReadCountsAreWrittenBack() {
        AtomicReference<PostWrapper> stored = TestLocator.observe(repository.getPostDetail(1001L));
        repository.fetchSinglePost(1001, null);
        // A non-null link shows that the fetched post has been written, so the like and read
        // updates below have a row to change.
        TestLocator.await(() -> stored.get() != null && stored.get().post.link != null);
        AtomicReference<Integer> likes = TestLocator.observe(repository.getLikeCountLive(1001));
        AtomicReference<Integer> liked = TestLocator.observe(repository.getMyLikeLive(1001));

        repository.toggleLike(1001);
        // clickLocks is keyed by the Long post id, and its flag is set as soon as the toggle
        // starts.
        AtomicBoolean lock = (AtomicBoolean) repository.clickLocks.get(1001L);
        assertTrue(lock.get());
        // A second tap while the first is under way is dropped.
        repository.toggleLike(1001);
        // The dropped second tap shows in the numbers: likes go from 10 to 11 just once, and the
        // test waits until the lock is released.
        TestLocator.await(() -> Integer.valueOf(1).equals(liked.get()) && !lock.get());
        assertEquals(Integer.valueOf(11), likes.get());
        // A third toggle, made after the lock is free, undoes the like: myLike goes to 0 and the
        // count returns to 10.
        repository.toggleLike(1001);
        TestLocator.await(() -> Integer.valueOf(0).equals(liked.get()) && !lock.get());
        assertEquals(Integer.valueOf(10), likes.get());

        repository.sharePost(1001);
        TestLocator.await(() -> stored.get().post.stats.shareCount == 3);
        // Reporting read progress raises readCount from 100 to 101, sets myRead to 1, and puts the
        // post on the read list.
        repository.postReadProgress(1001, 120, 0.5f);
        TestLocator.await(() -> stored.get().post.stats.readCount == 101 && stored.get().post.stats.myRead == 1);
        AtomicReference<List<PostWrapper>> read = TestLocator.observe(repository.getReadPosts());
        TestLocator.await(() -> read.get() != null && read.get().size() == 1);
        assertEquals(1001, read.get().get(0).post.id);
    }

    /**
     * Returns null when the id is absent, which is how the delete check below tells that 1001 is
     * gone.
     */
    private static NotificationEntity find(AtomicReference<List<NotificationEntity>> list, long id) {
        for (NotificationEntity item : list.get()) {
            if (item.id == id) return item;
        }
        return null;
    }

    @Test
    public void notificationSyncFlagsOldItemsThenKeepsLocalStateWhenMerging() {
        AtomicReference<List<NotificationEntity>> list = TestLocator.observe(repository.getNotificationsLive());
        TestLocator.await(() -> list.get() != null && list.get().size() == 5);
        // The first sync flags the items older than a day.
        assertEquals(1, find(list, 1008).readTimestamp);
        assertEquals(1, find(list, 2003).readTimestamp);
        assertEquals(0, find(list, 1001).readTimestamp);

        repository.markNotificationRead(1005);
        repository.markNotificationRead(2299018);
        repository.deleteNotifications(List.of(1001L));
        // All three local changes must land before their values are captured for the comparison
        // after the second sync.
        TestLocator.await(() -> find(list, 1001) == null && find(list, 1005).readTimestamp > 1 && find(list, 2299018).readTimestamp > 1);
        long readAt = find(list, 1005).readTimestamp;
        long livePublished = find(list, 2299018).publishDate;

        // The live item is replaced when the server has a newer one; others keep their local state.
        TestLocator.server.publishNotification(2299018);
        AtomicReference<Object> synced = new AtomicReference<>();
        repository.syncNotifications(synced::set);
        // The replaced live item comes back unread with a later publish date, 1005 keeps its local
        // read time, and the deleted 1001 stays deleted.
        TestLocator.await(() -> synced.get() != null && find(list, 2299018).readTimestamp == 0);
        assertTrue(find(list, 2299018).publishDate > livePublished);
        assertEquals(readAt, find(list, 1005).readTimestamp);
        assertNull(find(list, 1001));
    }
}
