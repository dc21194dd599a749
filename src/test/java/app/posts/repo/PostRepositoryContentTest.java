/*
 * Checks the content side of PostRepository against the server data that TestLocator serves. Each
 * test gets a fresh locator and repository and reads the LiveData the repository returns through
 * TestLocator.observe. Because loads finish off the main thread, every result is polled with
 * await. A term's posts are followed through a first load, an appended next page and a refresh
 * that replaces the list. Single posts, recommended posts and keyword search are read back from
 * their LiveData, and the menus, channels, schedule and live stream are awaited together and then
 * spot-checked.
 */
package app.posts.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.data.entity.HotTopic;
import app.di.ServiceLocator;
import app.di.TestLocator;
import app.feed.CategoryViewModel;
import app.model.LiveStream;
import app.ntd.NewsMenuEntry;
import app.ntd.TabItem;

import channels.Channel;
import channels.ChannelDetail;

import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.server.response.RawPost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Term pages, single posts, recommended posts, search, menus, channels and the live stream. */
@RunWith(RobolectricTestRunner.class)
public class PostRepositoryContentTest {
    private ServiceLocator locator;
    private PostRepository repository;

    @Before
    public void setUp() {
        locator = TestLocator.fresh();
        repository = locator.getPostRepository();
    }

    /**
     * Maps wrappers to their post ids in list order, so order assertions compare whole sequences.
     */
    private static List<Long> ids(List<PostWrapper> posts) {
        List<Long> ids = new ArrayList<>();
        for (PostWrapper wrapper : posts) {
            ids.add(wrapper.post.id);
        }
        return ids;
    }

    /**
     * Returns the first wrapper with that id, or null if the list does not contain it.
     */
    private static PostWrapper find(List<PostWrapper> posts, long id) {
        for (PostWrapper wrapper : posts) {
            if (wrapper.post.id == id) return wrapper;
        }
        return null;
    }

    @Test
    public void termPostsArriveBySizeOnePageReplacesTwoAppendsAndCountsMerge() {
        CategoryViewModel.Request request = new CategoryViewModel.Request();
        request.termId = 14;
        // The request carries the configured account's id along with term 14.
        request.accountId = locator.getAppConfig().getAccount().id;
        TermPostsResult result = repository.requestTermPostsLive(request);
        AtomicReference<List<PostWrapper>> posts = TestLocator.observe(result.posts);
        AtomicReference<Boolean> loading = TestLocator.observe(result.loading);
        // Waiting for both five posts and loading false skips emissions made while the first page
        // is still arriving.
        TestLocator.await(() -> posts.get() != null && posts.get().size() == 5 && !loading.get());
        // The expected order is the server's order, not ascending by id.
        assertEquals(List.of(1001L, 1004L, 1002L, 1006L, 1009L), ids(posts.get()));
        // Server counts and the comment service's count are merged into the stored rows.
        TestLocator.await(() -> find(posts.get(), 1001).post.stats.commentCount == 1);
        assertEquals(10, find(posts.get(), 1001).post.stats.likeCount);
        assertEquals(100, find(posts.get(), 1001).post.stats.readCount);

        // A second load with the same request asks for the next page and appends two posts, which
        // makes seven.
        repository.loadTermPosts(request);
        TestLocator.await(() -> posts.get().size() == 7 && !loading.get());
        assertEquals(List.of(1001L, 1004L, 1002L, 1006L, 1009L, 1012L, 1015L), ids(posts.get()));

        // A locally stored read flag survives the refresh, the read count comes from the server.
        repository.saveReadStats(500, 1, 1001);
        // After saveReadStats, post 1001 carries myRead 1 locally before any refresh.
        TestLocator.await(() -> find(posts.get(), 1001).post.stats.myRead == 1);
        // The new call's result is not kept; the old posts LiveData still shows the refresh going
        // back to five posts, so both calls feed the same stored list.
        repository.requestTermPostsLive(request);
        TestLocator.await(() -> posts.get().size() == 5 && !loading.get());
        // The refresh brings readCount back to the server's 100, while myRead stays at its local
        // value of 1.
        TestLocator.await(() -> find(posts.get(), 1001).post.stats.readCount == 100);
        assertEquals(1, find(posts.get(), 1001).post.stats.myRead);
    }

    @Test
    public void singlePostIsStoredAndRecommendedPostsListed() {
        // Observing the stored row before openSinglePost lets the await see it once the fetched
        // post is written.
        AtomicReference<PostWrapper> stored = TestLocator.observe(repository.getPostDetail(1001L));
        repository.openSinglePost(1001L, true);
        TestLocator.await(() -> stored.get() != null && stored.get().post.contentJson != null);
        assertEquals("Budget deal within reach", stored.get().post.title);
        // The body is stored as JSON with typed blocks, here including an h2 heading.
        assertTrue(stored.get().post.contentJson.contains("\"type\":\"h2\""));
        // The comment count comes through its own LiveData and reads 1 for post 1001, matching the
        // merged count in the term test.
        AtomicReference<Integer> comments = TestLocator.observe(repository.getCommentCountLive(1001));
        TestLocator.await(() -> comments.get() != null && comments.get() == 1);

        AtomicReference<List<RawPost>> related = TestLocator.observe(repository.getRecommendedLive(1001L));
        TestLocator.await(() -> related.get() != null && !related.get().isEmpty());
        assertEquals(5, related.get().size());
        // The first recommendation is 1004 and the fifth carries the "Short:" description, so the
        // list keeps the server's order.
        assertEquals(1004L, related.get().get(0).postId);
        assertEquals("Short: Central bank keeps rates", related.get().get(4).getDescription());
        // Only the first page is ever asked for.
        repository.loadRecommended(1001L);
        // The size is still five after loadRecommended, so the call adds no second page.
        TestLocator.await(() -> related.get().size() == 5);
    }

    @Test
    public void searchFindsTheKeywordAndLoadMoreAppendsTheNextPage() {
        SearchResult search = repository.searchLive("the");
        AtomicReference<List<RawPost>> found = TestLocator.observe(search.liveData);
        TestLocator.await(() -> found.get() != null && found.get().size() == 5);
        repository.loadMoreSearch("the");
        TestLocator.await(() -> found.get().size() == 10);
        // Ten distinct ids show that load-more appended a new page rather than repeating the first
        // one.
        assertEquals(10, found.get().stream().map(post -> post.postId).distinct().count());
        // A new keyword gets its own SearchResult, and every match has the keyword somewhere in
        // its title, compared in lower case.
        SearchResult budget = repository.searchLive("budget");
        AtomicReference<List<RawPost>> matches = TestLocator.observe(budget.liveData);
        TestLocator.await(() -> matches.get() != null && matches.get().size() == 5);
        for (RawPost post : matches.get()) {
            assertTrue(post.title.toLowerCase().contains("budget"));
        }
    }

    @Test
    public void menusTopicsChannelsScheduleAndLiveStream() {
        AtomicReference<List<HotTopic>> topics = TestLocator.observe(repository.getHotTopicsLive());
        TestLocator.await(() -> topics.get() != null && topics.get().size() == 4);
        // Hot topics must come back in exactly this order, including the negative term id -2001.
        int[] order = {89904, 14, 26, -2001};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], topics.get().get(i).termId);
        }

        AtomicReference<List<NewsMenuEntry>> news = TestLocator.observe(repository.getNewsMenu());
        AtomicReference<List<TabItem>> newsTabs = TestLocator.observe(repository.getNewsMenuItems());
        AtomicReference<List<TabItem>> vodTabs = TestLocator.observe(repository.getVodMenu());
        AtomicReference<List<Channel>> channels = TestLocator.observe(repository.getChannelList());
        AtomicReference<ChannelDetail> schedule = TestLocator.observe(repository.getLiveSchedule("news"));
        AtomicReference<LiveStream> live = TestLocator.observe(repository.getLiveStream());
        // The six sources load independently, so the test waits until all of them have emitted
        // before asserting.
        TestLocator.await(() -> news.get() != null && newsTabs.get() != null && vodTabs.get() != null
                && channels.get() != null && schedule.get() != null && live.get() != null);
        assertEquals("Business", news.get().get(1).name);
        assertEquals(89904, newsTabs.get().get(2).id);
        // Only the children of the VOD groups become tabs.
        assertEquals(3, vodTabs.get().size());
        assertEquals("Documentaries", vodTabs.get().get(2).title);
        assertEquals(2, channels.get().size());
        // Channel 0's first source carries the token that also appears in the live stream URL
        // checked below.
        assertEquals("t0k3n1", channels.get().get(0).sources.get(0).token);
        assertEquals("Market Hour", schedule.get().streams.get(1).name);
        assertEquals("https://live.lorlevex.example/news/t0k3n1/playlist.m3u8", live.get().streamUrl);
        // The live stream's content is a block list whose first block has type "p".
        assertEquals("p", live.get().content.get(0).type);
        assertFalse(live.get().content.isEmpty());
        assertNotNull(live.get().title);
    }
}
