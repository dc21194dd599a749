/*
 * Exercises the video section of HomeActivity. setUp selects the video navigation item, waits for
 * the PagerFragment's first cached PostListFragment, and keeps that tab's Container for the tests.
 * Helpers find rows by view type and scroll a position into view before they fetch its holder. The
 * tests cover tab titles and ad placement, paging and rebinding, playback of one row at a time
 * with a full-screen round trip and progress saving, the overlay-based YouTube row, and the like,
 * share, comment and bookmark actions reaching the repository. All fields are reassigned in setUp,
 * so every test starts from a newly built activity.
 */
package app.player.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.articledetails.CommentActivity;
import com.lorlevex.news.features.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.di.TestLocator;
import app.feed.ui.PlaylistAdapter;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;
import feed.PostItem;
import im.ene.toro.widget.Container;

/** The video section as HomeActivity shows it, against the server stand-in (VOD tabs 501, 502, 511). */
@RunWith(RobolectricTestRunner.class)
public class VideoSectionTest {
    private HomeActivity home;
    private PagerFragment pager;
    private PostListFragment tab;
    private Container list;

    @Before
    public void setUp() {
        TestLocator.fresh();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.nav_video);
        ShadowLooper.idleMainLooper();
        pager = (PagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The pager adapter and its cached first page arrive asynchronously, so the test polls for
        // both before it casts the page.
        TestLocator.await(() -> pager.pagerAdapter != null && pager.pagerAdapter.getCachedFragment(0) != null);
        tab = (PostListFragment) pager.pagerAdapter.getCachedFragment(0);
        list = tab.getView().findViewById(R.id.container);
        // Six items guarantee that positions 0 to 5 exist, which the ad check at index 5 and the
        // type scans below depend on.
        TestLocator.await(() -> list.getAdapter().getItemCount() >= 6);
    }

    private PlaylistAdapter adapter() {
        return (PlaylistAdapter) list.getAdapter();
    }

    /**
     * Scans from position 0 with no upper bound and returns the first position whose view type
     * equals type; callers use it only for types 0 and 1, which the first page contains.
     */
    private int firstOfType(int type) {
        for (int i = 0; ; i++) if (adapter().getItemViewType(i) == type) return i;
    }

    /**
     * Scrolling first and then idling the looper lets the RecyclerView lay out and bind the row;
     * otherwise findViewHolderForAdapterPosition returns null for a position that is off screen.
     */
    private RecyclerView.ViewHolder row(int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void oneTabPerVodMenuChildAndEachListsItsVideosWithAnAdAfterEveryFifth() {
        TabLayout tabs = pager.getView().findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Interviews", tabs.getTabAt(1).getText().toString());
        // Positions 0 to 4 hold five videos and position 5 holds type 68, so the first ad slot
        // comes straight after the fifth video.
        for (int i = 0; i < 5; i++) assertFalse(adapter().getItemViewType(i) == 68);
        assertEquals(68, adapter().getItemViewType(5));
        // Scrolling to the end pages in the rest of term 501 (8 videos, one ad slot).
        int[] scrolls = {0};
        // Each poll flips the scroll between positions 5 and 0, so every attempt is a real scroll
        // change that can set off loading the next page again, until nine items are present.
        TestLocator.await(() -> {
            list.scrollToPosition(scrolls[0]++ % 2 == 0 ? 5 : 0);
            return adapter().getItemCount() == 9;
        });

        // A list of another size redraws every row, the first too.
        PostWrapper first = (PostWrapper) adapter().getItemAt(0);
        first.post.title = "Retitled";
        adapter().setItems(new ArrayList<>(List.of(first, adapter().getItemAt(1))));
        // Measuring and laying out at an exact 480 by 4000 forces the rebound rows to bind now, so
        // row 0's title view already shows the new title.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals("Retitled", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void tappedRowPlaysAloneGoesFullScreenAndBackAndSavesItsProgress() {
        int first = firstOfType(0);
        // This row must be playing before the second row is tapped, so the test can show that
        // tapping another row stops it.
        BaseVideoViewHolder video = (BaseVideoViewHolder) row(first);
        video.itemView.findViewById(R.id.player_area).performClick();
        assertTrue(video.isPlaying());
        int next = first + 1;
        while (adapter().getItemViewType(next) != 0) next++;
        int second = next;
        BaseVideoViewHolder other = (BaseVideoViewHolder) row(second);
        assertFalse(other.isPlaying());
        other.itemView.findViewById(R.id.player_area).performClick();
        assertTrue(other.isPlaying());
        // Tapping the second row starts it and pauses the first, so only one video plays at a
        // time.
        assertFalse(video.isPlaying());

        PlayerView playerView = (PlayerView) other.getPlayerView();
        playerView.findViewById(R.id.go_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        FullScreenPlayerFragment dialog = (FullScreenPlayerFragment) tab.getParentFragmentManager()
                .findFragmentByTag("FullScreenPlayerBaseFragment");
        assertTrue(dialog.getDialog().isShowing());
        // The dialog keeps a reference to the very PlayerView it took from the row.
        assertSame(playerView, dialog.fullScreenView);
        assertSame(playerView.getParent(), dialog.getDialog().findViewById(android.R.id.content));
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // After dismiss, the same view is back inside the row's player_container.
        assertSame(other.itemView.findViewById(R.id.player_container), playerView.getParent());

        long postId = adapter().getItemAt(second).getId();
        // Seeking to 12000 ms and then calling pauseOrReleasePlayers(false) makes the tab store
        // the player's position on the item. The id check confirms that the item at that position
        // is still the same post once the save lands.
        playerView.getPlayer().seekTo(12000);
        tab.pauseOrReleasePlayers(false);
        TestLocator.await(() -> adapter().getItemAt(second).getResumePosition() == 12000);
        assertEquals(postId, adapter().getItemAt(second).getId());
    }

    @Test
    public void youTubeRowPlaysThroughTheOverlayManager() {
        // YouTube rows (type 1) use BaseImageViewHolder, and playing one adds its player view
        // inside player_container.
        BaseImageViewHolder youTube = (BaseImageViewHolder) row(firstOfType(1));
        youTube.itemView.findViewById(R.id.player_area).performClick();
        assertTrue(youTube.isPlaying());
        ViewGroup overlay = youTube.itemView.findViewById(R.id.player_container);
        assertTrue(overlay.indexOfChild(youTube.getPlayerView()) >= 0);
    }

    @Test
    public void likeShareCommentAndFavouriteReachTheRepository() {
        int position = firstOfType(0);
        PostItem item = adapter().getItemAt(position);
        int shares = item.getStats().shareCount;

        // Action 0 is a like; the await waits for the repository's update to reach the item at
        // that position.
        tab.onItemAction(position, 0);
        TestLocator.await(() -> adapter().getItemAt(position).getStats().myLike == 1);

        tab.onItemAction(position, 1);
        // Action 1 opens a share chooser for a result. The test then feeds request code 11 with
        // RESULT_OK back to the tab, and that returned result is what raises the share count by
        // one.
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        tab.onActivityResult(11, Activity.RESULT_OK, null);
        TestLocator.await(() -> adapter().getItemAt(position).getStats().shareCount == shares + 1);

        // Action 2 opens CommentActivity with a URL that ends in the session id from the locator's
        // app config.
        tab.onItemAction(position, 2);
        Intent comments = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getStringExtra("extra_url").endsWith("&sessionid="
                + app.di.ServiceLocator.getInstance(home).getAppConfig().getSessionId()));

        // The item captured before the actions is passed in; the await reads the refreshed item at
        // the same position.
        tab.onBookmarkClick(item);
        TestLocator.await(() -> adapter().getItemAt(position).isBookmarked());
    }
}
