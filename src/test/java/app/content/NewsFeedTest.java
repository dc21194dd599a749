/*
 * Robolectric tests of the home news feed against a local server seeded with known posts. open()
 * builds a new locator and server, launches the home screen, can swap in one term's feed, and
 * waits for the feed list. ids() and row() then read adapter items and laid-out rows. The tests
 * check order, row text and read colour, paging on scroll, opening articles, ad rows, the effect
 * of like, bookmark and share on the stored post, and empty or failing terms.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.lorlevex.news.db.entities.PostWrapper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;
import app.di.ServiceLocator;
import app.di.TestLocator;
import app.feed.CategoryViewModel;
import app.feed.FeedAdapter;
import app.feed.NewsPagerFragment;
import app.player.ui.TabbedPagerFragment;
import feed.PostItem;
import im.ene.toro.widget.Container;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * Replaced by each open(), so every open() gets its own repository and server.
     */
    private ServiceLocator locator;
    private HomeActivity home;

    private RecyclerView open(int termId) {
        return open(termId, true);
    }

    /**
     * termId 0 keeps the home screen's default news pager. serverUp false stops the server before
     * the activity starts, so its first request fails.
     */
    private RecyclerView open(int termId, boolean serverUp) {
        locator = TestLocator.fresh();
        if (!serverUp) TestLocator.server.stop();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (termId != 0) {
            home.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, ContentFragmentFactory.newInstance(termId, false)).commitNow();
        }
        // The list may exist only after queued main-thread work runs, so the looper is pumped
        // until a Container shows up.
        TestLocator.await(() -> find(home.getWindow().getDecorView()) != null);
        return find(home.getWindow().getDecorView());
    }

    /**
     * Returns the first Container found depth-first, or null; callers rely on Container being a
     * RecyclerView.
     */
    private static Container find(View view) {
        if (view instanceof Container) return (Container) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Container found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        // Assumes the adapter is a FeedAdapter; ids come in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) ids.add(((FeedAdapter) list.getAdapter()).getItem(i).getId());
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 480 by 4000 layout binds enough rows for the asked position; a position that is
        // not laid out gives null and throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void newsTabShowsTermPostsInServerOrderWithTimesCountsAndReadState() {
        RecyclerView list = open(0);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("U.S.", tabs.getTabAt(0).getText().toString());
        TestLocator.await(() -> list.getAdapter().getItemCount() == 6);
        // The sixth item, id -5, is the row the ad test checks at position 5.
        assertEquals(List.of(1001L, 1004L, 1002L, 1006L, 1009L, -5L), ids(list));
        View row = row(list, 0);
        assertEquals("Budget deal within reach", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The first seeded post is expected to show 30 in its category and time text and 10 in its
        // like count.
        assertTrue(((TextView) row.findViewById(R.id.category)).getText().toString().contains("30"));
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().startsWith("Published 30"));
        assertTrue(((TextView) row.findViewById(R.id.action_like_count)).getText().toString().contains("10"));
        assertEquals(ContextCompat.getColor(home, R.color.black),
                ((TextView) row.findViewById(R.id.title)).getCurrentTextColor());
        // Full progress for 1001 should mark it read and turn its title to the read colour.
        locator.getPostRepository().postReadProgress(1001L, 100, 1f);
        TestLocator.await(() -> ((TextView) row(list, 0).findViewById(R.id.title)).getCurrentTextColor()
                == ContextCompat.getColor(home, R.color.greyish_brown_read));

        // A list of another size redraws every row.
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        // Two items instead of six, so setItems has to handle a size change.
        List<PostItem> shorter = new ArrayList<>(List.of(adapter.getItem(1), adapter.getItem(2)));
        adapter.setItems(shorter);
        assertEquals(shorter.get(0).getTitle(), ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());

        // Another tab pager built elsewhere leaves the news tabs as they are.
        new TabbedPagerFragment.TabPagerAdapter(home.getSupportFragmentManager(), 1, 0, new ArrayList<>(), null);
        // The news pager still reports its three tabs.
        assertEquals(3, ((NewsPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container)).pagerAdapter.getCount());
    }

    @Test
    public void scrollAppendsNextPageAndRowTapOpensArticle() {
        // Term 14 is expected to give the same first page as the default feed: five posts and the
        // ad row.
        RecyclerView list = open(14);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        // a scroll while page 1 is still being stored asks for nothing, so scroll until page 2 comes
        TestLocator.await(() -> {
            // A small up-and-down scroll fires the scroll listener again on every loop.
            list.scrollBy(0, -10);
            list.scrollBy(0, 10);
            return list.getAdapter().getItemCount() == 8;
        });
        // Page 2 appends 1012 and 1015 after the first six items.
        assertEquals(List.of(1001L, 1004L, 1002L, 1006L, 1009L, -5L, 1012L, 1015L), ids(list));
        // Row 1 holds post 1004, so the started intent must carry that id.
        row(list, 1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1004L, started.getLongExtra("extra_article_id", 0));
    }

    /** Opens the article that a tap on the feed row starts; returns its number of related rows once shown. */
    private long relatedRowsOfTapped(RecyclerView list, int position) {
        row(list, position).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The captured intent is used to start the article screen for real.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, started).setup().get();
        RecyclerView body = article.findViewById(R.id.recyclerView);
        AtomicReference<Long> related = new AtomicReference<>(0L);
        TestLocator.await(() -> {
            // View types 75 to 77 count as related-post rows; waiting for a nonzero count lets the
            // related request finish.
            related.set(IntStream.range(0, body.getAdapter().getItemCount()).map(body.getAdapter()::getItemViewType)
                    .filter(t -> t >= 75 && t <= 77).count());
            return related.get() > 0;
        });
        return related.get();
    }

    @Test
    public void eachArticleOpenedFromTheFeedListsItsOwnRelatedPosts() {
        RecyclerView list = open(14);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 6);
        // Each post is expected to show five related rows of its own.
        assertEquals(5, relatedRowsOfTapped(list, 0));
        assertEquals(5, relatedRowsOfTapped(list, 1));
    }

    @Test
    public void anAdRowAfterTheFifthPostGetsItsAdViewAndARequest() {
        RecyclerView list = open(14);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 6);
        // 68 is the view type expected for the ad row.
        assertEquals(68, list.getAdapter().getItemViewType(5));
        AdManagerAdView ad = row(list, 5).findViewById(R.id.ad_view);
        // Binding the row should already have started an ad request.
        assertTrue(ad.isLoading());
    }

    @Test
    public void likeBookmarkAndShareUpdateTheStoredPost() {
        RecyclerView list = open(14);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 6);
        // Watches the stored post 1001 through the repository for the rest of the test.
        AtomicReference<PostWrapper> stored = TestLocator.observe(locator.getPostRepository().getPostDetail(1001L));
        TestLocator.await(() -> stored.get() != null);
        row(list, 0).findViewById(R.id.action_like).performClick();
        // Liking raises the count from 10 to 11 and sets myLike to 1.
        TestLocator.await(() -> stored.get().getStats().likeCount == 11 && stored.get().getStats().myLike == 1);
        row(list, 0).findViewById(R.id.bookmark_button).performClick();
        TestLocator.await(() -> stored.get().isBookmarked());
        row(list, 0).findViewById(R.id.action_share).performClick();
        // Share starts an activity for a result; Robolectric does not deliver that result, so the
        // next line passes it to the fragment by hand with request code 11.
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
        home.getSupportFragmentManager().findFragmentById(R.id.home_container).onActivityResult(11, 0, null);
        // The handled result is expected to raise the share count to 3.
        TestLocator.await(() -> stored.get().getStats().shareCount == 3);
    }

    @Test
    public void emptyOrFailingTermShowsNoRowsAndReportsTheError() {
        // Term 4242 is expected to return no posts.
        RecyclerView empty = open(4242);
        CategoryViewModel.Request term = new CategoryViewModel.Request();
        term.termId = 4242;
        // Requests the same term to read its loading flag; false means the load has ended.
        LiveData loading = locator.getPostRepository().requestTermPostsLive(term).loading;
        TestLocator.await(() -> Boolean.FALSE.equals(loading.getValue()));
        assertEquals(0, empty.getAdapter().getItemCount());
        // An empty but successful result must raise no error toast.
        assertNull(ShadowToast.getLatestToast());
        // With the server stopped, term 89904 must fail, report the failure by toast and still
        // show no rows.
        RecyclerView failing = open(89904, false);
        TestLocator.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, failing.getAdapter().getItemCount());
    }
}
