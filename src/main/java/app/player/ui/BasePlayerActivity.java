/*
 * Runs a scrolling list of post players held in a Toro Container, moves a row's player view into a
 * full-screen dialog and back, and starts playback when a row's player area is tapped. On a
 * full-screen click, enterFullScreen detaches the holder's player view, remembers the row
 * container it came from in fullScreenParent and hands the view to a FullScreenPlayerFragment
 * dialog. onFullScreenExited later puts the view into whichever row is now laid out at the same
 * adapter position, or back into fullScreenParent. fullScreenDialog is the state both paths read
 * and clear. The YouTube path needs onOverlayChanged to have supplied a YouTubeOverlayManager
 * first.
 */
package app.player.ui;

import com.lorlevex.news.R;
import app.player.fullscreen.FullScreenDialogFragment;
import app.player.fullscreen.FullScreenPlayerFragment;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;
import app.util.PlayerPauseUtils;
import app.feed.ui.FirstPlayingSelector;
import app.youtube.ui.ItemCallbacks;
import app.youtube.ui.YouTubeOverlayManager;
import feed.ItemEventListener;
import feed.PostItem;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

public abstract class BasePlayerActivity extends AppCompatActivity implements ItemEventListener,
        FullScreenDialogFragment.FullScreenListener, YouTubeOverlayManager.YouTubeOverlayListener {
    protected int activeIndex = -1;
    protected PlayerSelector playerSelector;
    protected LinearLayoutManager layoutManager;
    /**
     * Subclasses assign this. onDestroy calls into it without a null check, so it must be set by
     * then.
     */
    protected Container playerContainer;
    protected ItemCallbacks itemCallbacks;
    /**
     * Non-null from enterFullScreen until a second full-screen click dismisses it, the view
     * returns to a laid-out row, or onDestroy runs.
     */
    protected FullScreenDialogFragment fullScreenDialog;
    /**
     * Set only through onOverlayChanged. onFullScreenExited reads it when the returning view is a
     * YouTubePlayerView.
     */
    private YouTubeOverlayManager youTubeOverlayManager;
    /** The row container the full-screen view left. */
    private ViewGroup fullScreenParent;

    /**
     * True only while a dialog exists, its getDialog() result is non-null and showing, and isRemoving() returns
     * false. Any other state lets the next full-screen click open a new dialog.
     */
    private boolean isFullScreenShowing() {
        return fullScreenDialog != null && fullScreenDialog.getDialog() != null &&
                fullScreenDialog.getDialog().isShowing() &&
                !fullScreenDialog.isRemoving();
    }

    /**
     * Playback starts before the view moves, so the dialog opens on a playing video.
     * executePendingTransactions runs the show at once, so the dialog exists by the time this
     * method returns.
     */
    private void enterFullScreen(BaseVideoViewHolder videoHolder, int position) {
        videoHolder.play();
        fullScreenDialog = FullScreenPlayerFragment.newInstance(position);
        View videoView = videoHolder.getPlayerView();
        ViewGroup parent = (ViewGroup) videoView.getParent();
        // The view must leave its row first, because Android throws IllegalStateException when a
        // view that still has a parent is added elsewhere.
        parent.removeView(videoView);
        fullScreenParent = parent;
        fullScreenDialog.attachFullScreenView(videoView);
        fullScreenDialog.show(getSupportFragmentManager(), "FullScreenPlayerBaseFragment");
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Needs playerContainer assigned first. FirstPlayingSelector wraps Toro's DEFAULT selector,
     * and the container uses it to pick which players run.
     */
    public void setupPlayerSelector() {
        playerSelector = new FirstPlayingSelector(playerContainer, PlayerSelector.DEFAULT, false);
        playerContainer.setPlayerSelector(playerSelector);
    }

    /**
     * Delegates to PlayerPauseUtils with the current container; onStop passes false.
     */
    public void pauseOrReleasePlayers(boolean pause) {
        PlayerPauseUtils.pauseOrReleasePlayers(playerContainer, pause);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onProgressChanged(long postId, long position) {
        // Subclasses decide, through onPlaybackProgress, what to do with a post's playback
        // position.
        onPlaybackProgress(postId, position);
    }

    protected abstract void onPlaybackProgress(long postId, long position);

    /**
     * References are cleared before super.onDestroy. The container drops its layout manager,
     * adapter, cache manager and scroll listeners, and the activity keeps no view objects
     * afterwards.
     */
    @Override protected void onDestroy() {
        layoutManager = null;
        if (playerContainer.getParent() != null) {
            ((ViewGroup)playerContainer.getParent()).removeAllViews();
        }
        playerContainer.setLayoutManager(null);
        playerContainer.setAdapter(null);
        playerContainer.setCacheManager(null);
        playerContainer.clearOnScrollListeners();
        playerContainer = null;
        itemCallbacks = null;
        youTubeOverlayManager = null;
        fullScreenDialog = null;
        playerSelector = null;
        super.onDestroy();
    }

    @Override public void onFullScreenPlayerCreated(View view) {}
    @Override
    public void onItemAction(int position, int action) {

    }

    /**
     * The full-screen button toggles. With no showing dialog it enters full screen for the clicked
     * row; otherwise it closes the dialog. holder is cast to BaseVideoViewHolder, so
     * go_full_screen must only appear in video rows.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, PostItem item, int position) {
        switch (v.getId()) {
            case R.id.go_full_screen:
                if (!isFullScreenShowing()) {
                    enterFullScreen((BaseVideoViewHolder) holder, position);
                } else {
                    fullScreenDialog.dismiss();
                    // Clearing the field here makes the next full-screen click open a new dialog.
                    fullScreenDialog = null;
                }
                break;
            default:
                // Taps start playback only for items with a non-empty video id. A video holder
                // that is already playing is left alone, while an image holder's play() is called
                // on every tap.
                if (v.getId() == R.id.player_area && item.hasVideo()) {
                    String videoID = item.getVideoId();
                    if (!TextUtils.isEmpty(videoID)) {
                        if (holder instanceof BaseVideoViewHolder) {
                            BaseVideoViewHolder videoHolder = (BaseVideoViewHolder) holder;
                            if (!videoHolder.isPlaying()) {
                                videoHolder.play();
                            }
                        } else if (holder instanceof BaseImageViewHolder) {
                            BaseImageViewHolder imageHolder = (BaseImageViewHolder) holder;
                            imageHolder.play();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFullScreenExited(int position, View fullScreenView, int originalWidth, int originalHeight) {
        ViewGroup parent = (ViewGroup) fullScreenView.getParent();
        parent.removeView(fullScreenView);
        // The view gets plain layout params at its pre-full-screen size, so it does not carry the
        // dialog's params into the row.
        fullScreenView.setLayoutParams(new ViewGroup.LayoutParams(originalWidth, originalHeight));
        // This is null when the row at position is not laid out. The view has already left the
        // dialog, so it then goes back into the container it left; fullScreenDialog stays set.
        ViewGroup row = (ViewGroup) layoutManager.findViewByPosition(position);
        if (row == null) {
            fullScreenParent.addView(fullScreenView);
            return;
        }
        // The row is looked up again by position rather than reusing fullScreenParent, since
        // RecyclerView may have rebound or recycled the old row while the dialog was open.
        ViewGroup rowContainer = row.findViewById(R.id.player_container);
        if (fullScreenView instanceof PlayerView) {
            rowContainer.addView(fullScreenView);
            PlayerControlView portraitControlView = fullScreenView.findViewById(R.id.exo_controller);
            Player player = ((PlayerView) fullScreenView).getPlayer();
            // The row's inline exo_controller is rebound to the same player, so its controls drive
            // it again.
            portraitControlView.setPlayer(player);
            if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
                // Moves an ended video back off its end. For example, a player ended at 30000 ms
                // is sought to 29500 ms.
                player.seekTo(player.getCurrentPosition() - 500);
            }
        } else if (fullScreenView instanceof com.google.android.youtube.player.YouTubePlayerView) {
            // YouTube views go into the inner holder whose id the overlay manager supplies, and
            // then restorePlayer runs on that manager.
            ViewGroup target = rowContainer.findViewById(youTubeOverlayManager.getPlayerContainerId());
            target.addView(fullScreenView);

            youTubeOverlayManager.restorePlayer();
        }
        // Cleared only once the view is back in a laid-out row, so isFullScreenShowing then
        // reports false.
        fullScreenDialog = null;
    }

    @Override public void onAdViewAttached(FrameLayout targetLayout, AdManagerAdView adView, int position) {
    }
    @Override public void onYouTubePlayerReady(YouTubeOverlayManager overlayManager, com.google.android.youtube.player.YouTubePlayer player) {}
    @Override public void onOverlayChanged(YouTubeOverlayManager youTubeOverlayManager) {
        // Each call replaces the manager stored before.
        this.youTubeOverlayManager = youTubeOverlayManager;
    }
    @Override public void onItemSelected(PostItem item) {}

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop each time the activity stops, passing false rather than true.
        pauseOrReleasePlayers(false);
    }
}
