/*
 * Drives the notifications inbox through the home activity under Robolectric. The setup switches
 * to the notifications tab and idles the looper so the fragment is committed, then finds the
 * fragment in the home container and waits until its list holds all five rows. The item and
 * indexOf helpers search the adapter anew on every call, because syncs replace its contents.
 * resync asks the repository for live notifications again. The tests use it to check that local
 * read marks and deletions survive a later sync.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.home.HomeActivity;
import com.lorlevex.news.features.live.LiveVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.ServiceLocator;
import app.di.TestLocator;

/** The notifications inbox as HomeActivity shows it; the server has 5 (1008 and 2003 older than a day). */
@RunWith(RobolectricTestRunner.class)
public class HomeNotificationsTest {
    private HomeActivity home;
    private HomeNotificationsFragment inbox;
    private RecyclerView list;
    private BottomNavigationView navigation;

    @Before
    public void setUp() {
        TestLocator.fresh();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        navigation = home.findViewById(R.id.home_navigation);
        navigation.setSelectedItemId(R.id.nav_notifications);
        // Selecting the tab queues a fragment transaction. Idling commits it, so findFragmentById
        // returns the inbox instead of null.
        ShadowLooper.idleMainLooper();
        inbox = (HomeNotificationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        list = inbox.getView().findViewById(R.id.list);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 5);
    }

    private NotificationsAdapter adapter() {
        return (NotificationsAdapter) list.getAdapter();
    }

    private NotificationEntity item(long id) {
        for (int i = 0; i < adapter().getItemCount(); i++) {
            // Returns null when the id is absent, which the delete test relies on.
            if (adapter().getItem(i).id == id) return adapter().getItem(i);
        }
        return null;
    }

    private int indexOf(long id) {
        for (int i = 0; i < adapter().getItemCount(); i++) if (adapter().getItem(i).id == id) return i;
        // Returns -1 when absent. findViewHolderForAdapterPosition(-1) then returns null, and the
        // click that follows would fail.
        return -1;
    }

    private void resync() {
        ServiceLocator.getInstance(home).getPostRepository().getNotificationsLive();
    }

    @Test
    public void firstSyncFlagsOldOnesAndTheUnreadCountShowsOnHome() {
        // A new item has readTimestamp 0, while older items are given 1. The badge still shows 5,
        // so it does not count only items with readTimestamp 0.
        assertEquals(0, item(1001).readTimestamp);
        assertEquals(1, item(1008).readTimestamp);
        assertEquals(1, item(2003).readTimestamp);
        assertEquals(5, navigation.getBadge(R.id.nav_notifications).getNumber());
    }

    @Test
    public void tapMarksReadAndOpensTheArticleOrTheLivePageAndLaterSyncsKeepIt() {
        list.findViewHolderForAdapterPosition(indexOf(1001)).itemView.performClick();
        Intent article = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Tapping sets a real read time, which is above the marker value 1. It also marks other
        // items such as 1005 as seen, which removes the badge entirely.
        TestLocator.await(() -> item(1001).readTimestamp > 1 && item(1005).seen);
        assertNull(navigation.getBadge(R.id.nav_notifications));

        list.findViewHolderForAdapterPosition(indexOf(2299018)).itemView.performClick();
        Intent live = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());

        // The read time is saved so that, after the server republishes 1001 with a newer publish
        // time and the app resyncs, the test can check that the local read time and seen flag were
        // kept.
        long readAt = item(1001).readTimestamp;
        long now = System.currentTimeMillis() / 1000;
        TestLocator.server.publishNotification(1001);
        resync();
        TestLocator.await(() -> item(1001).getPublishTime() >= now
                && item(1001).readTimestamp == readAt && item(1001).seen);
    }

    @Test
    public void longPressSelectsAndTheActionModeDeletesWhichLaterSyncsKeep() {
        View row = list.findViewHolderForAdapterPosition(indexOf(1005)).itemView;
        // getX and getY are relative to the list, so offsetting by 5 places the touch just inside
        // the row in the list's own coordinates.
        float x = row.getX() + 5, y = row.getY() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout lets the pending long-press callback fire, which
        // selects the row.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The action mode callback is invoked directly with a null mode, so deletion works on the
        // current selection alone.
        assertTrue(inbox.onActionItemClicked(null, new RoboMenuItem(R.id.menu_delete)));
        TestLocator.await(() -> adapter().getItemCount() == 4);
        assertNull(item(1005));
        resync();
        // The extra idle lets the resync's results land before checking that the deleted item did
        // not come back.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestLocator.await(() -> adapter().getItemCount() == 4);
        // A list of another size redraws every row with the item now at its position.
        adapter().setItems(new ArrayList<>(List.of(adapter().getItem(1), adapter().getItem(2))));
        // The adapter change is laid out before view holders are read at positions 0 and 1.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            assertEquals(adapter().getItem(i).getTitle(), ((NotificationsAdapter.NotificationViewHolder)
                    list.findViewHolderForAdapterPosition(i)).titleText.getText().toString());
        }
    }

    @Test
    public void barMenuShowsItsItemsAndEachTapDoesItsJob() {
        Menu bar = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu is inflated asynchronously, so the test waits for one of its items
        // before checking visibility.
        TestLocator.await(() -> bar.findItem(R.id.action_mark_as_read) != null);
        assertTrue(bar.findItem(R.id.action_clear_all).isVisible() && bar.findItem(R.id.action_settings).isVisible());
        assertFalse(bar.findItem(R.id.action_delete_read).isVisible() || bar.findItem(R.id.action_locale).isVisible());

        // Delete-read is hidden in the toolbar, so it is triggered through the fragment. It
        // removes the two older read items, taking the list from 5 to 3.
        inbox.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_read));
        TestLocator.await(() -> adapter().getItemCount() == 3);
        bar.performIdentifierAction(R.id.action_mark_as_read, 0);
        // Mark-as-read gives every remaining item the marker value 1.
        TestLocator.await(() -> item(1001).readTimestamp == 1 && item(2299018).readTimestamp == 1);
        bar.performIdentifierAction(R.id.action_settings, 0);
        // Settings opens the system's per-app notification settings, identified by the intent
        // action rather than a component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Shadows.shadowOf(home).getNextStartedActivity().getAction());
        bar.performIdentifierAction(R.id.action_clear_all, 0);
        TestLocator.await(() -> adapter().getItemCount() == 0);
    }
}
