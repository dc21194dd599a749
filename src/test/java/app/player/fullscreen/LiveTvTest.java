/*
 * Drives the live TV section through HomeActivity: selecting the live navigation item puts a
 * PostPagerFragment in the home container, and its pager adapter yields one LiveChannelFragment
 * page per channel. The single test walks the first channel page in a fixed order: the stream
 * row's playback and full-screen round trip, then the schedule list, then a rebind with a list of
 * another size, and finally a detach and attach of the pager. Each step relies on the state the
 * step before left behind. TestLocator.fresh() runs first, so the activity is built against
 * TestLocator's fresh state.
 */
package app.player.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.data.entity.Post;
import app.di.TestLocator;
import app.feed.ui.FeedAdapter;
import app.video.holder.BaseVideoViewHolder;
import im.ene.toro.widget.Container;

/** The live TV section as HomeActivity shows it, against the server's two channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    @Test
    public void oneTabPerChannelWhosePagePlaysItsStreamFullScreenAndBackAndListsItsSchedule() {
        TestLocator.fresh();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.nav_live);
        // Selecting the navigation item queues the fragment switch on the main looper, and idling
        // it lets findFragmentById return the pager.
        ShadowLooper.idleMainLooper();
        PostPagerFragment pager = (PostPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The pager adapter and its first page are built later than the activity, so the test
        // polls until page 0 exists before it reads the tabs or casts that page.
        TestLocator.await(() -> pager.pagerAdapter != null && pager.pagerAdapter.getExistingFragment(0) != null);
        TabLayout tabs = pager.getView().findViewById(R.id.tabs);
        // Two tabs, one per channel, and tab 1's text shows that tab titles follow the channel
        // list in order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Culture Channel", tabs.getTabAt(1).getText().toString());

        LiveChannelFragment channel = (LiveChannelFragment) pager.pagerAdapter.getExistingFragment(0);
        Container container = channel.getView().findViewById(R.id.line_container);
        FeedAdapter adapter = (FeedAdapter) container.getAdapter();
        assertEquals("https://live.lorlevex.example/news/t0k3n1/playlist.m3u8",
                ((PostWrapper) adapter.getItemAt(0)).post.featuredVideoUrl);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on row 0 being on screen.
        BaseVideoViewHolder row = (BaseVideoViewHolder) container.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.player_area).performClick();
        assertTrue(row.isPlaying());
        View playerView = row.getPlayerView();
        // Going full screen must move this same player view, not a copy, which is why the parent
        // checks below use assertSame.
        playerView.findViewById(R.id.go_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        FullScreenPlayerFragment dialog = (FullScreenPlayerFragment) channel.getParentFragmentManager()
                .findFragmentByTag("FullScreenPlayerBaseFragment");
        // While the dialog shows, the player view's parent is the dialog's content frame.
        assertSame(playerView.getParent(), dialog.getDialog().findViewById(android.R.id.content));
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog hands the same view back to the row's player_container.
        assertSame(row.itemView.findViewById(R.id.player_container), playerView.getParent());

        ListView schedule = channel.getView().findViewById(R.id.line_list);
        // The schedule adapter is set after the page appears, so the test waits for it; the three
        // rows are the channel's schedule entries.
        TestLocator.await(() -> schedule.getAdapter() != null);
        assertEquals(3, schedule.getAdapter().getCount());
        assertEquals("Morning News        https://live.lorlevex.example/news/t0k3n1/playlist.m3u8",
                schedule.getAdapter().getItem(0));

        // A list of another size rebinds every row, the first too: its stream is gone.
        PostWrapper stream = (PostWrapper) adapter.getItemAt(0);
        // The URL is cleared on the same wrapper object before setItems, so when row 0 is rebound
        // its post has no stream and wantsToPlay has to turn false.
        stream.post.featuredVideoUrl = null;
        adapter.setItems(new ArrayList<>(List.of(stream, new PostWrapper(new Post(77)))));
        ShadowLooper.idleMainLooper();
        assertFalse(((BaseVideoViewHolder) container.findViewHolderForAdapterPosition(0)).wantsToPlay());

        // A new view of the same fragment gets a pager adapter of its own.
        home.getSupportFragmentManager().beginTransaction().detach(pager).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(pager).commitNow();
        ShadowLooper.idleMainLooper();
        assertNotNull(((ViewPager) pager.getView().findViewById(R.id.viewpager)).getAdapter());
        assertEquals(2, ((TabLayout) pager.getView().findViewById(R.id.tabs)).getTabCount());
    }
}
