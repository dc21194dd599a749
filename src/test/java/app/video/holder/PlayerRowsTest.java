/*
 * Builds real row holders inside a toro Container, using a hand-written adapter and the
 * FirstPlayingSelector the app installs, so playback, binding and the action bar can be checked
 * without a feed. The kinds list drives everything: each position's view type is the position
 * itself, so onCreateViewHolder reads kinds to build an ad row, a video row (ExoPlayer layout) or
 * a YouTube row (overlay layout). onBindViewHolder then gives each row a made-up post. show()
 * appends kinds, notifies the adapter and idles the looper so rows are laid out before a test
 * touches them, and actions collects what the action bar reports as "position:action".
 */
package app.video.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.entity.PostStats;
import app.feed.ui.AdHolder;
import app.feed.ui.FirstPlayingSelector;
import app.youtube.ui.ItemCallbacks;
import feed.PostItem;
import glide.app.GlideApp;
import glide.app.GlideRequests;
import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

/** Real holders in a Container, with the selector the app installs (FirstPlayingSelector over DEFAULT). */
@RunWith(RobolectricTestRunner.class)
public class PlayerRowsTest {
    private FragmentActivity activity;
    private Container container;
    private final List<String> actions = new ArrayList<>();

    /** Row kinds: "video" (ExoPlayer), "youtube" (overlay), "ad". */
    private final List<String> kinds = new ArrayList<>();

    /**
     * The id feeds the title, the YouTube id and the thumbnail path. hasVideo is always true, so a
     * null videoUrl is the only way to make a row without a playable stream.
     */
    private static PostItem post(long id, String videoUrl) {
        return new PostItem() {
            public long getId() { return id; }
            public String getTitle() { return "t" + id; }
            public String getDisplayTime() { return null; }
            public long getPublishTime() { return 0; }
            public String getLink() { return null; }
            // A new PostStats is built on every call, and the instance initializer sets
            // commentCount to 2. The value 1300 is what the action bar shows as "1.3K likes" and
            // 25 is the shares count.
            public PostStats getStats() { return new PostStats("s", 1300, 25, 0, 1, 0, 0) {{ commentCount = 2; }}; }
            public String getAuthorNames() { return null; }
            public boolean hasVideo() { return true; }
            public String getSource() { return null; }
            public String getVideoUrl() { return videoUrl; }
            public String getVideoId() { return "yt" + id; }
            public String getImageUrl() { return "file:///thumb" + id + ".jpg"; }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new Container(activity);
        container.setLayoutManager(new LinearLayoutManager(activity));
        // YouTube holders get these callbacks, built on the activity's fragment manager, to play
        // through the overlay.
        ItemCallbacks youTube = new ItemCallbacks(activity.getSupportFragmentManager(), null);
        container.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every position gets its own view type, so a holder is never reused for another kind.
            // It also means onCreateViewHolder's second argument is the position it uses to index
            // kinds.
            @Override public int getItemViewType(int position) { return position; }
            @Override public int getItemCount() { return kinds.size(); }

            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (kinds.get(position).equals("ad")) return new AdHolder(inflater.inflate(R.layout.item_ads, parent, false));
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.VERTICAL);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the width and is as
                // tall as the player plus the action bar.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                boolean video = kinds.get(position).equals("video");
                inflater.inflate(video ? R.layout.view_video_player : R.layout.view_youtube_player, row, true);
                inflater.inflate(R.layout.view_feed_actions, row, true);
                // Both holder types are created as empty anonymous subclasses around the assembled
                // row.
                return video ? new BaseVideoViewHolder(row, container) {} : new BaseImageViewHolder(row, youTube, container) {};
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof AdHolder) {
                    // What the hosts do with the ad slot a list reports (PostListFragment.onAdAttached).
                    ((AdHolder) holder).adView.loadAd(new AdManagerAdRequest.Builder().build());
                    return;
                }
                // Video rows get a URL unique to their position, while every YouTube row shares
                // one link.
                PostItem item = post(position, kinds.get(position).equals("video") ? "https://v/" + position + ".m3u8" : "https://youtu.be/x");
                PlaybackControlsHolder bar = new PlaybackControlsHolder(holder.itemView);
                bar.bind(activity, item);
                // The holder is passed along with the listener, so the bar can report taps with
                // that row's adapter position.
                bar.setActionListener(new RecordingListener(), holder);
                if (holder instanceof BaseVideoViewHolder) {
                    ((BaseVideoViewHolder) holder).bind(activity, item, false);
                    ((BaseVideoViewHolder) holder).setClickListener(v -> ((BaseVideoViewHolder) holder).play());
                } else {
                    ((BaseImageViewHolder) holder).bind(activity, item);
                    ((BaseImageViewHolder) holder).setClickListener(v -> ((BaseImageViewHolder) holder).play());
                }
            }
        });
        container.setPlayerSelector(new FirstPlayingSelector(container, PlayerSelector.DEFAULT, false));
        // The fixed 600 px height means only part of the list is on screen, so scrolling can move
        // a playing row partly out.
        activity.setContentView(container, new ViewGroup.LayoutParams(-1, 600));
    }

    private class RecordingListener implements feed.ItemEventListener {
        public void onItemClick(RecyclerView.ViewHolder h, View v, PostItem i, int p) {}
        public void onProgressChanged(long postId, long position) {}
        public void onAdViewAttached(FrameLayout f, AdManagerAdView a, int p) {}
        /**
         * Records each tap as "position:action" in the order the taps happen.
         */
        public void onItemAction(int position, int action) { actions.add(position + ":" + action); }
        public void onItemSelected(PostItem i) {}
        public void onBookmarkClick(PostItem i) {}
    }

    private RecyclerView.ViewHolder show(String... rowKinds) {
        for (String k : rowKinds) kinds.add(k);
        container.getAdapter().notifyDataSetChanged();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Returns the holder at position 0; the others are fetched by position where needed.
        return container.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void tappedVideoRowPlaysOthersStayPausedAndItPausesWhenScrolledOut() {
        BaseVideoViewHolder first = (BaseVideoViewHolder) show("video", "video", "video", "video", "video");
        BaseVideoViewHolder second = (BaseVideoViewHolder) container.findViewHolderForAdapterPosition(1);
        assertFalse(first.isPlaying());

        first.itemView.findViewById(R.id.player_area).performClick();
        // Calling onScrollStateChanged(IDLE) directly makes the Container run its selector again
        // without a real scroll.
        container.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(((PlayerView) first.getPlayerView()).getPlayer().getPlayWhenReady());
        assertEquals(View.VISIBLE, first.getPlayerView().getVisibility());
        assertFalse(second.isPlaying());

        // After the first row scrolls half its height out of view, neither row is expected to
        // play, so a half-hidden row loses playback.
        container.scrollBy(0, first.itemView.getHeight() / 2);
        container.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(first.isPlaying());
        assertFalse(second.isPlaying());
    }

    @Test
    public void rowsReboundToAPostWithoutVideoShowNoBadgeAndDoNotPlay() {
        BaseVideoViewHolder video = (BaseVideoViewHolder) show("video", "youtube");
        BaseImageViewHolder youTube = (BaseImageViewHolder) container.findViewHolderForAdapterPosition(1);
        View badge = youTube.itemView.findViewById(R.id.player_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        youTube.bind(activity, post(1, null));
        // Rebinding with a null URL hides the badge as INVISIBLE, not GONE, so the row keeps its
        // layout space.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        assertTrue(video.wantsToPlay());
        video.bind(activity, post(0, null), false);
        // wantsToPlay follows the latest bind: true with a stream URL and false after rebinding
        // without one.
        assertFalse(video.wantsToPlay());
    }

    @Test
    public void actionBarReportsLikeShareCommentWithFormattedCounts() {
        View row = show("video", "video").itemView;
        // The counts come from the post's stats: 1300 formats as "1.3K", and 25 and 2 print as
        // they are.
        assertEquals("1.3K likes", ((TextView) row.findViewById(R.id.action_like_count)).getText().toString());
        assertEquals("25 shares", ((TextView) row.findViewById(R.id.action_share_count)).getText().toString());
        assertEquals("2 comments", ((TextView) row.findViewById(R.id.action_comment_count)).getText().toString());
        container.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_like).performClick();
        row.findViewById(R.id.action_share).performClick();
        row.findViewById(R.id.action_comment).performClick();
        // The like tap on row 1 comes first, then share and comment on row 0, so action codes 0, 1
        // and 2 stand for like, share and comment.
        assertEquals(List.of("1:0", "0:1", "0:2"), actions);
    }

    @Test
    public void adRowAsksTheAdsStandIn() {
        AdHolder ad = (AdHolder) show("ad");
        assertNotNull(ad.adFrame);
        // isLoading is true because onBindViewHolder called loadAd on this holder's view.
        assertTrue(ad.adView.isLoading());
    }

    @Test
    public void imageRowLoadsItsThumbnailThroughImageLoaderAndPlaysThroughTheOverlay() {
        // GlideApp.with returns the generated GlideRequests type, the loader the image rows use.
        assertTrue(GlideApp.with(activity) instanceof GlideRequests);
        BaseImageViewHolder row = (BaseImageViewHolder) show("youtube");
        ImageView thumbnail = row.itemView.findViewById(R.id.player_area);
        // Finding a request on a target wrapped around the thumbnail shows that binding started an
        // image load into that view.
        assertNotNull(new DrawableImageViewTarget(thumbnail).getRequest());

        thumbnail.performClick();
        assertTrue(row.isPlaying());
        ViewGroup overlay = row.itemView.findViewById(R.id.player_container);
        assertTrue(overlay.indexOfChild(row.getPlayerView()) >= 0);
        // While the overlay player plays, the thumbnail is INVISIBLE and the player view sits
        // inside player_container.
        assertEquals(View.INVISIBLE, thumbnail.getVisibility());
    }
}
