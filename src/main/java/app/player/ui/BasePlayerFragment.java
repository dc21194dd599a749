/*
 * Handles full screen and item clicks for a player list, like the activity version, but shows the
 * dialog on the parent fragment manager with this fragment as its target and delays player
 * selection with posted tasks. Full-screen entry is posted to the container and scrolls the list
 * to the row before the player view moves; on exit the view goes back to that row, or to
 * fullScreenParent. In viewpagerMode, setupPlayerSelector leaves the container without a selector
 * for 500 ms. onResume reinstalls the selector after 200 ms, and scheduleScrollCheck fakes an idle
 * scroll after 500 ms so the container runs selection again. onDestroyView tears the container
 * down and nulls the fields the delayed tasks check.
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

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

/**
 * Fragment counterpart of BasePlayerActivity. It handles full-screen playback and item clicks for
 * a player list, plus delayed selector handling around onResume.
 */
public abstract class BasePlayerFragment extends Fragment implements
        FullScreenDialogFragment.FullScreenListener, ItemEventListener, YouTubeOverlayManager.YouTubeOverlayListener {

    protected int category;
    protected boolean isResumed;
    protected PlayerSelector playerSelector;
    protected LinearLayoutManager layoutManager;
    protected Container playerContainer;
    protected ItemCallbacks itemCallbacks;
    /**
     * Set in enterFullScreen. Cleared on a second full-screen click, after the view returns to a
     * laid-out row, and in onDestroyView.
     */
    private FullScreenDialogFragment fullScreenPlayer;
    private YouTubeOverlayManager youTubeOverlayManager;
    /** The row container the full-screen view left. */
    private ViewGroup fullScreenParent;
    /**
     * Subclasses set this before setupPlayerSelector to delay installing the selector by 500 ms.
     */
    protected boolean viewpagerMode = false;

    /**
     * Runs from posted callbacks, so the view may already be destroyed; the null check covers that
     * case. It installs whatever playerSelector holds at run time, not at the moment it was
     * posted.
     */
    private void reattachSelector() {
        if (playerContainer != null) {
            playerContainer.setPlayerSelector(playerSelector);
        }
    }

    /**
     * Calls the container's scroll-state hook directly with SCROLL_STATE_IDLE, as if a scroll had
     * just stopped, so player selection runs again without any real scroll.
     */
    private void notifyScrollIdle() {
        if (playerContainer != null) {
            playerContainer.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * The idle check runs 500 ms after this call, queued on the container. It does nothing if the
     * container is gone by then.
     */
    public void scheduleScrollCheck() {
        if (playerContainer != null) {
            playerContainer.postDelayed(this::notifyScrollIdle, 500L);
        }
    }

    public void pauseOrReleasePlayers(boolean pause) {
        PlayerPauseUtils.pauseOrReleasePlayers(playerContainer, pause);
    }

    /**
     * A dialog that is being removed, or whose window is not showing, counts as closed, so the
     * next click opens a new one.
     */
    private boolean isFullScreenShowing() {
        return fullScreenPlayer != null && fullScreenPlayer.getDialog() != null &&
               fullScreenPlayer.getDialog().isShowing() && !fullScreenPlayer.isRemoving();
    }

    public void setupPlayerSelector() {
        playerSelector = new FirstPlayingSelector(playerContainer, PlayerSelector.DEFAULT, false);
        if (viewpagerMode) {
            // Clearing first means no player is chosen until reattachSelector runs.
            playerContainer.setPlayerSelector(null);
            if (playerContainer != null) {
                // Each call queues its own reattach. Two calls within 500 ms both install
                // whichever selector the field holds when they run.
                playerContainer.postDelayed(this::reattachSelector, 500);
            }
        } else {
            playerContainer.setPlayerSelector(playerSelector);
        }

    }

    /**
     * scrollToPosition only requests a layout. The holder moved is the one captured when the click
     * happened.
     */
    private void onFullScreenRequested(int position, RecyclerView.ViewHolder holder) {
        layoutManager.scrollToPosition(position);
        enterFullScreen((BaseVideoViewHolder) holder, position);
    }

    private void enterFullScreen(BaseVideoViewHolder videoHolder, int position) {
        videoHolder.play();
        fullScreenPlayer = FullScreenPlayerFragment.newInstance(position);
        // Links the dialog to this fragment, which implements FullScreenListener.
        fullScreenPlayer.setTargetFragment(this, 0);
        View videoView = videoHolder.getPlayerView();
        ViewGroup parent = (ViewGroup) videoView.getParent();
        // The view must leave its row before it is attached to the dialog, since a view can have
        // only one parent.
        parent.removeView(videoView);
        fullScreenParent = parent;
        fullScreenPlayer.attachFullScreenView(videoView);
        fullScreenPlayer.show(getParentFragmentManager(), "FullScreenPlayerBaseFragment");
        // Runs the show transaction now, so the dialog exists when this method returns.
        getParentFragmentManager().executePendingTransactions();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProgressChanged(long postId, long position) {
        // Forwards each post's playback position to the subclass.
        onPlaybackProgress(postId, position);
    }

    protected abstract void onPlaybackProgress(long postId, long position);

    @Override
    public void onItemAction(int position, int action) {
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, PostItem item, int position) {
        switch (v.getId()) {
            case R.id.go_full_screen:
                if (!isFullScreenShowing()) {
                    // Entry is posted to run after the current click dispatch. The holder is cast
                    // to BaseVideoViewHolder, so this button must only appear in video rows.
                    playerContainer.post(() -> onFullScreenRequested(position, holder));
                } else {
                    fullScreenPlayer.dismiss();
                    // Clearing the field lets the next click open a new dialog.
                    fullScreenPlayer = null;
                }
                break;
            default:
                // Unlike the activity version, this starts playback without checking the item's
                // video id. A video holder that is already playing is left as is.
                if (v.getId() == R.id.player_area) {
                    if (holder instanceof BaseVideoViewHolder) {
                        BaseVideoViewHolder videoHolder = (BaseVideoViewHolder) holder;
                        if (!videoHolder.isPlaying()) {
                            videoHolder.play();
                        }
                    } else if (holder instanceof BaseImageViewHolder) {
                        BaseImageViewHolder imageHolder = (BaseImageViewHolder) holder;
                        imageHolder.play();
                    }
                    break;
                }
        }
    }

    @Override
    public void onBookmarkClick(PostItem item) {
    }

    @Override
    public void onFullScreenExited(int position, View fullScreenView, int originalWidth, int originalHeight) {
        ViewGroup parent = (ViewGroup) fullScreenView.getParent();
        parent.removeView(fullScreenView);
        // The view leaves the dialog and is reset to its pre-full-screen width and height before
        // it goes back into a row.
        fullScreenView.setLayoutParams(new ViewGroup.LayoutParams(originalWidth, originalHeight));
        // layoutManager is null after onDestroyView. Either that or a row that is not laid out leaves the
        // view in the container it left, with fullScreenPlayer still set.
        ViewGroup row = layoutManager == null ? null : (ViewGroup) layoutManager.findViewByPosition(position);
        if (row == null) {
            fullScreenParent.addView(fullScreenView);
            return;
        }
        // Found by position rather than from fullScreenParent, since the row may have been
        // recycled or rebound while the dialog was open.
        ViewGroup rowContainer = row.findViewById(R.id.player_container);

        if (fullScreenView instanceof PlayerView) {
            rowContainer.addView(fullScreenView);
            PlayerControlView portraitControlView = fullScreenView.findViewById(R.id.exo_controller);
            Player player = ((PlayerView) fullScreenView).getPlayer();
            // The inline controller is rebound to the player now shown in the row.
            portraitControlView.setPlayer(player);
            if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
                // Pulls an ended video 500 ms back off its end. For example, 45000 ms becomes
                // 44500 ms.
                player.seekTo(player.getCurrentPosition() - 500);
            }
        } else if (fullScreenView instanceof com.google.android.youtube.player.YouTubePlayerView) {
            // The manager must already have arrived through onOverlayChanged for this lookup to
            // work.
            ViewGroup targetView = rowContainer.findViewById(youTubeOverlayManager.getPlayerContainerId());
            targetView.addView(fullScreenView);

            youTubeOverlayManager.restorePlayer();
        }

        // Cleared only on this laid-out-row path, so isFullScreenShowing then reports false.
        fullScreenPlayer = null;
    }

    @Override public void onFullScreenPlayerCreated(View view) {}
    @Override public void onItemSelected(PostItem item) {}
    @Override public void onAdViewAttached(FrameLayout layout, AdManagerAdView adView, int position) {
    }
    @Override public void onOverlayChanged(YouTubeOverlayManager youTubeOverlayManager) {
        // The latest manager replaces any earlier one.
        this.youTubeOverlayManager = youTubeOverlayManager;
    }
    @Override public void onYouTubePlayerReady(YouTubeOverlayManager overlayManager, com.google.android.youtube.player.YouTubePlayer player) {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override public void onStop() {
        super.onStop();
        // isResumed stays false from onStop until the next onResume.
        isResumed = false;
        // Runs after super.onStop, with false, on every stop.
        pauseOrReleasePlayers(false);
    }

    @Override public void onResume() {
        super.onResume();
        isResumed = true;
        if (playerContainer != null) {
            // The selector is reinstalled 200 ms after onResume, and only if the container still exists
            // then.
            playerContainer.postDelayed(this::reattachSelector, 200);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Nulled before the early return, so onFullScreenExited's null check sees the list is gone
        // even when onDestroyView repeats.
        layoutManager = null;

        // A repeated onDestroyView, or one before any container was set, stops here.
        if (playerContainer == null) return;

        if (playerContainer.getParent() != null) {
            ((ViewGroup)playerContainer.getParent()).removeAllViews();
        }

        // The container is stripped of its layout manager, adapter, cache manager and scroll
        // listeners before the references drop. Later posted tasks then find playerContainer null
        // and skip.
        playerContainer.setLayoutManager(null);
        playerContainer.setAdapter(null);
        playerContainer.setCacheManager(null);
        playerContainer.clearOnScrollListeners();
        playerContainer = null;
        itemCallbacks = null;
        youTubeOverlayManager = null;
        fullScreenPlayer = null;
        playerSelector = null;
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
