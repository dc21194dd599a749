/*
 * Exercises the Room PostDatabase through its DAOs, using a fresh in-memory database per test plus
 * one named database that is reopened. Each test writes rows with DAO insert or update calls and
 * reads them back either directly or through LiveData. The value helper drives LiveData by
 * observing it forever and draining the main looper. Bookmarks are always stored for account 9, so
 * queries for that account see them. Tests that keep a LiveData reference idle the looper again
 * after a write, so Room's invalidation can push the new value.
 */
package com.lorlevex.news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.db.entities.PostWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.entity.Account;
import app.data.entity.Bookmark;
import app.data.entity.HomeCategoryPost;
import app.data.entity.HotTopic;
import app.data.entity.NotificationChannel;
import app.data.entity.Post;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;
import app.data.entity.PostCommentCount;
import app.data.entity.PostStats;

@RunWith(RobolectricTestRunner.class)
public class PostDatabaseTest {
    private PostDatabase db;

    @Before
    public void open() {
        // The query executor runs work inline and main-thread queries are allowed. As a result,
        // DAO calls and LiveData refreshes run on the test thread and only need a looper idle to
        // be delivered.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PostDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
    }

    @After
    public void close() {
        // Closing releases the in-memory database, so every test begins with empty tables.
        db.close();
    }

    /**
     * Room LiveData only queries while it has an active observer. A no-op observer is therefore
     * attached and the main looper idled to deliver the first value. The observer is never
     * removed, so later writes keep updating getValue.
     */
    private static <T> T value(LiveData<T> live) {
        live.observeForever(v -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return live.getValue();
    }

    private static Post post(long id, String title) {
        Post post = new Post(id);
        post.link = "https://news.example/" + id;
        post.title = title;
        post.publishDate = id * 1000;
        // Every full post starts with a like count of 5, which the counter test reads back before
        // changing it.
        post.stats = new PostStats("s", 5, 2, 7, 0, 0, 0);
        return post;
    }

    /**
     * Upserts a row for account 9, the account every bookmark query in these tests asks for.
     */
    private Bookmark bookmark(long postId, boolean bookmarked, long videoPosition) {
        Bookmark b = new Bookmark();
        b.accountId = 9;
        b.postId = postId;
        b.isBookmarked = bookmarked;
        b.videoPosition = videoPosition;
        db.bookmarkDao().upsert(b);
        return b;
    }

    @Test
    public void postComesBackWithStatsAuthorsCategoriesAndBookmarkState() {
        // Post 2 is stored from its id alone, giving a row with no stats to check null handling.
        db.articleDao().insertAll(Arrays.asList(post(1, "One"), new Post(2)));
        PostAuthor author = new PostAuthor(1, 40);
        author.firstName = "Ann";
        author.lastName = "Lee";
        db.postAuthorDao().insert(Collections.singletonList(author));
        PostCategory category = new PostCategory(1, 3);
        category.name = "World";
        category.isMainCategory = true;
        db.postCategoryDao().insert(Collections.singletonList(category));
        bookmark(1, true, 4200);

        // Reads post 1 joined with its authors, categories and account 9's bookmark. The display
        // name comes out as first and last name joined by a space.
        PostWrapper wrapper = value(db.rangeDao().getLivePost(9, 1));
        assertEquals("One", wrapper.post.title);
        assertEquals(7, wrapper.post.stats.readCount);
        assertEquals("Ann Lee", wrapper.authors.get(0).getDisplayName());
        assertEquals("World", wrapper.categories.get(0).name);
        assertTrue(wrapper.bookmarked);
        assertEquals(4200L, (long) wrapper.videoPosition);
        // A post stored only by its id keeps a null stats and is still new.
        Post stub = db.articleDao().getById(2);
        assertNull(stub.stats);
        assertTrue(stub.isNew());
        assertFalse(db.articleDao().getById(1).isNew());
        // With no bookmark row for post 2, bookmarked and videoPosition come back null rather than
        // false and zero, so callers must treat null as not bookmarked.
        PostWrapper unbookmarked = value(db.rangeDao().getLivePost(9, 2));
        assertNull(unbookmarked.bookmarked);
        assertNull(unbookmarked.videoPosition);
    }

    @Test
    public void termListKeepsInsertOrderAndIsReplaced() {
        db.articleDao().insertAll(Arrays.asList(post(1, "a"), post(2, "b"), post(3, "c")));
        bookmark(2, true, 0);
        // Category 7 gets posts 3, 1, 2 and then 1 again. The repeated pair adds no fourth row and
        // does not move post 1 out of second place. Category 8's entry stays separate.
        db.homeCategoryPostDao().insertAll(Arrays.asList(
                new HomeCategoryPost(7, 3), new HomeCategoryPost(7, 1), new HomeCategoryPost(7, 2),
                new HomeCategoryPost(7, 1), new HomeCategoryPost(8, 2)));
        LiveData<List<PostWrapper>> live = db.homeCategoryPostDao().getPosts(9, 7);
        List<PostWrapper> list = value(live);
        assertEquals(3, list.size());
        assertEquals(Arrays.asList(3L, 1L, 2L), Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));
        // Post 2, last in the list, is the one bookmarked above. Post 3, first in the list, has no
        // bookmark row, so it reads as not bookmarked.
        assertTrue(list.get(2).isBookmarked());
        assertFalse(list.get(0).isBookmarked());

        // Deleting category 7 empties its live list once the looper idles, while category 8's
        // single row survives.
        db.homeCategoryPostDao().deleteByCategoryId(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getValue().isEmpty());
        assertEquals(1, db.homeCategoryPostDao().getPostIdsByCategoryId(8).size());
    }

    @Test
    public void bookmarksAndFavourites() {
        db.articleDao().insertAll(Arrays.asList(post(1, "a"), post(2, "b")));
        bookmark(1, false, 0);
        // Each setter changes one column of the existing row for account 9 and post 1. The
        // findBookmark call then shows all three values together.
        db.bookmarkDao().setBookmarked(9, 1, true);
        db.bookmarkDao().setLastReadPosition(9, 1, 12);
        db.bookmarkDao().setVideoPosition(9, 1, 3000);
        Bookmark stored = db.bookmarkDao().findBookmark(9, 1);
        assertTrue(stored.isBookmarked);
        assertEquals(12, stored.lastReadPosition);
        assertEquals(3000, stored.videoPosition);
        // Lookups are keyed by both account and post, so account 8 finds nothing for the same
        // post.
        assertNull(db.bookmarkDao().findBookmark(8, 1));
        // Only post 1 is bookmarked for account 9, so exactly one row comes back.
        List<?> bookmarked = (List<?>) value(db.bookmarkDao().observeBookmarkedPosts(9));
        assertEquals(1, bookmarked.size());

        // Favourites are the posts read on this device (markRead sets my_read).
        LiveData<List<PostWrapper>> favourites = db.articleDao().getLiveReadPosts();
        assertTrue(value(favourites).isEmpty());
        // The already observed LiveData picks up post 2 only after the looper idles.
        db.articleDao().markRead(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, favourites.getValue().get(0).getId());
    }

    @Test
    public void postCountersUpdateTheirLiveData() {
        db.articleDao().insert(post(1, "a"));
        LiveData<Integer> likes = db.articleDao().getLiveLikeCount(1);
        LiveData<Integer> comments = db.articleDao().getLiveCommentCount(1);
        LiveData<Integer> myLike = db.articleDao().getLiveMyLike(1);
        assertEquals(5, (int) value(likes));
        assertEquals(0, (int) value(comments));
        db.articleDao().updateLikeStatus(6, 1, 1);
        // The live comment count goes from 0 to 4 once a PostCommentCount row for post 1 is
        // written. The like count moves from 5 to 6 and myLike to 1.
        db.articleDao().updateAll(Collections.singletonList(new PostCommentCount(1, 4)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, (int) likes.getValue());
        assertEquals(1, (int) value(myLike));
        assertEquals(4, (int) comments.getValue());
        assertEquals(1, db.articleDao().getMyLike(1));

        db.articleDao().updateShareCount(3, 1);
        // The read count is set to 20 with myRead 1, and incrementReadCount then raises it to 21.
        db.articleDao().updateReadStatus(20, 1, 1);
        db.articleDao().incrementReadCount(1);
        db.articleDao().updateContentJson("[{\"type\":\"p\"}]", "cap", 1);
        Post stored = db.articleDao().getById(1);
        assertEquals(3, stored.stats.shareCount);
        assertEquals(21, stored.stats.readCount);
        assertEquals(1, stored.stats.myRead);
        assertEquals("[{\"type\":\"p\"}]", stored.contentJson);
        assertEquals("cap", stored.featuredImageCaption);
    }

    @Test
    public void notificationsKeepTheirMergeFields() {
        // Every text field gets a distinct value, so two columns mapped to each other's field
        // would fail the list comparison below.
        NotificationEntity n = new NotificationEntity();
        n.id = 5;
        n.readTimestamp = 77;
        n.title = "t";
        n.link = "s";
        n.thumbnail = "l";
        n.thumbnailSmall = "i";
        n.featuredVideoUrl = "snd";
        n.content = "ch";
        n.updatedDate = 3;
        n.publishDate = 100;
        n.author = new NotificationChannel();
        n.author.name = "Ann";
        n.author.pageLink = "https://a.example";
        db.notificationDao().insert(n);
        NotificationEntity other = new NotificationEntity();
        other.id = 6;
        other.publishDate = 200;
        db.notificationDao().insert(other);

        NotificationEntity back = db.notificationDao().getById(5);
        assertEquals(77, back.readTimestamp);
        assertEquals(Arrays.asList("t", "s", "l", "i", "snd", "ch"),
                Arrays.asList(back.title, back.link, back.thumbnail, back.thumbnailSmall, back.featuredVideoUrl, back.content));
        assertEquals(3, back.updatedDate);
        assertEquals("https://a.example", back.author.pageLink);
        // A notification stored without an author reads back with a null author, not an empty one.
        assertNull(db.notificationDao().getById(6).author);

        LiveData<List<NotificationEntity>> live = db.notificationDao().getLiveNotifications();
        // Notification 6 has the later publish date, 200 against 100, and comes first in the live
        // list.
        assertEquals(6, value(live).get(0).id);
        db.notificationDao().updateReadTimestamp(5, 999);
        db.notificationDao().updateSeen(true);
        // markDeleted drops 6 from the live list, leaving only 5, which then shows read timestamp
        // 999 and seen set by updateSeen.
        db.notificationDao().markDeleted(Collections.singletonList(6L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, live.getValue().size());
        assertEquals(999, live.getValue().get(0).readTimestamp);
        assertTrue(live.getValue().get(0).seen);
        db.notificationDao().markAllAsRead(1);
        // markAllDeleted empties the live list, yet getCount still returns 2, so deleted rows stay
        // in the table. Row 6's read timestamp shows the 1 written by markAllAsRead.
        db.notificationDao().markAllDeleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getValue().isEmpty());
        assertEquals(2, db.notificationDao().getCount());
        assertEquals(1, db.notificationDao().getById(6).readTimestamp);
    }

    @Test
    public void hotTopicsComeBackInDisplayOrder() {
        LiveData<List<HotTopic>> live = db.hotTopicDao().getAll();
        db.hotTopicDao().insertAll(Arrays.asList(new HotTopic(10, false, "b", null, 1), new HotTopic(11, true, "a", "u", 0)));
        List<HotTopic> topics = value(live);
        // Topic 11 is inserted second but comes back first.
        assertEquals(Arrays.asList(11, 10), Arrays.asList(topics.get(0).termId, topics.get(1).termId));
        assertTrue(topics.get(0).isPage);
        db.hotTopicDao().deleteAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getValue().isEmpty());
    }

    @Test
    public void accountSessionSurvivesReopeningTheNamedDatabase() {
        // A named database is stored in a file, so the accounts and session written here are read
        // back by a second instance after close.
        PostDatabase named = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PostDatabase.class, "posts-test.db")
                .allowMainThreadQueries().build();
        Account account = new Account();
        account.username = "ann";
        account.active = true;
        named.accountDao().insert(account);
        Account other = new Account();
        other.username = "bob";
        other.active = true;
        named.accountDao().insert(other);
        // deactivateOthers keeps ann active and clears active on bob, so findActiveAccount has a
        // single match.
        named.accountDao().deactivateOthers("ann");
        named.accountDao().updateSession("ann", "sid", 42, "tok");
        named.close();

        PostDatabase reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PostDatabase.class, "posts-test.db")
                .allowMainThreadQueries().build();
        Account active = reopened.accountDao().findActiveAccount();
        assertEquals("ann", active.username);
        assertEquals("sid", active.sessionId);
        assertEquals(42, active.sessionTimestamp);
        assertFalse(reopened.accountDao().findByUsername("bob").active);
        reopened.close();
    }
}
