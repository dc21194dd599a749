/*
 * Base fragment for a feed of players held in a toro Container, whose subclasses supply container
 * and layoutManager. It installs a FirstPlayingSelector, deferring it in view pager mode and after
 * resume, and handles players when stopped. A go_full_screen click moves a video holder's player
 * view out of its row into a FullScreenPlayerFragment dialog that targets this fragment. When that
 * dialog's view is destroyed, onFullScreenExited puts the view back into the row at the same
 * adapter position, or into the parent it left. container is read without a null check in
 * onDestroyView and setUpPlayerSelector, so it must be set before those run.
 */
package app.player.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.FirstPlayingSelector;
import app.util.PlayerPauseUtils;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import app.youtube.ui.ItemCallbacks;
import app.youtube.ui.YouTubeOverlayManager;

import feed.ItemEventListener;
import feed.PostItem;

public abstract class FullScreenPlayerBaseFragment extends Fragment implements
    FullScreenDialogFragment.FullScreenListener, ItemEventListener,
    YouTubeOverlayManager.YouTubeOverlayListener {

  protected int category;
  /**
   * When true, setUpPlayerSelector leaves the container without a selector and applies it only
   * after a delay.
   */
  protected boolean viewpagerMode = false;
  /**
   * True from onResume until onStop.
   */
  protected boolean resumed;
  protected LinearLayoutManager layoutManager;
  protected Container container;
  protected ItemCallbacks itemCallbacks;
  private YouTubeOverlayManager youTubeOverlayManager;
  /**
   * Set in startFullScreen; cleared when exit finds a row, when a click dismisses the dialog, or
   * in onDestroyView.
   */
  private FullScreenDialogFragment fullScreenFragment;
  /** The row container the full-screen view left. */
  private ViewGroup fullScreenParent;
  /**
   * Built in setUpPlayerSelector and stored so the delayed applyPlayerSelector calls can install
   * it later.
   */
  protected PlayerSelector playerSelector;

  /**
   * Each step is null-guarded, so this is false before any dialog exists. It also requires isRemoving() to
   * be false.
   */
  private boolean isFullScreenShowing() {
    return fullScreenFragment != null && fullScreenFragment.getDialog() != null
        && fullScreenFragment.getDialog().isShowing() && !fullScreenFragment.isRemoving();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Requires container to be non-null here. removeAllViews clears every child of the parent, not
   * only the container. All references are dropped before super.onDestroyView().
   */
  public void onDestroyView() {
    layoutManager = null;
    if (container.getParent() != null) {
      ((ViewGroup) container.getParent()).removeAllViews();
    }
    // The container is unhooked from its layout manager, adapter, cache manager and scroll
    // listeners before the field is dropped, so it keeps no references to them.
    container.setLayoutManager(null);
    container.setAdapter(null);
    container.setCacheManager(null);
    container.clearOnScrollListeners();
    container = null;
    itemCallbacks = null;
    youTubeOverlayManager = null;
    fullScreenFragment = null;
    playerSelector = null;
    super.onDestroyView();
  }

  public void onDetach() {
    super.onDetach();
  }

  public void onResume() {
    super.onResume();
    resumed = true;
    // 200 ms after each resume the stored selector is reapplied; the container check covers a
    // fragment whose view is gone.
    if (container != null) {
      container.postDelayed(
          this::applyPlayerSelector, 200L);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  public void onStop() {
    super.onStop();
    resumed = false;
    // Players are handled with pause set to false whenever the fragment stops.
    pauseOrReleasePlayers(false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onItemAction(int position, int action) {

  }

  @Override
  public void  onProgressChanged(long postId, long position) {
    // ignored
  }

  /**
   * In view pager mode, the container gets no selector now. The stored selector is applied 500 ms
   * later if the container still exists.
   */
  public void setUpPlayerSelector() {
    // The selector wraps the container with PlayerSelector.DEFAULT and a false flag.
    FirstPlayingSelector firstPlayingSelector =
        new FirstPlayingSelector(container, PlayerSelector.DEFAULT, false);
    playerSelector = firstPlayingSelector;
    if (viewpagerMode) {
      container.setPlayerSelector(null);
      if (container != null) {
        container.postDelayed(this::applyPlayerSelector, 500L);
      }
    } else {
      container.setPlayerSelector(firstPlayingSelector);
    }
  }

  @Override
  public void onOverlayChanged(YouTubeOverlayManager youTubeOverlayManager) {
    this.youTubeOverlayManager = youTubeOverlayManager;
  }

  @Override
  public void onYouTubePlayerReady(YouTubeOverlayManager overlayManager,
      com.google.android.youtube.player.YouTubePlayer player) {
  }

  public void pauseOrReleasePlayers(boolean pause) {
    PlayerPauseUtils.pauseOrReleasePlayers(container, pause);
  }

  /**
   * 500 ms later the container is told the scroll is idle; notifyScrollIdle checks container again
   * because the view may be destroyed by then.
   */
  public void scheduleScrollIdle() {
    if (container != null) {
      container.postDelayed(this::notifyScrollIdle, 500L);
    }
  }

  private void notifyScrollIdle() {
    if (container != null) {
      container.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
  }

  private void enterFullScreen(RecyclerView.ViewHolder holder) {
    // The holder must be a BaseVideoViewHolder or the cast throws; the position is read when the
    // posted call runs and is -1 if the holder is no longer bound.
    startFullScreen((BaseVideoViewHolder) holder, holder.getAdapterPosition());
  }

  private void applyPlayerSelector() {
    if (container != null) {
      container.setPlayerSelector(playerSelector);
    }
  }

  @Override
  public void onAdViewAttached(FrameLayout layout, AdManagerAdView adManagerAdView, int position) {
    
  }

  private void startFullScreen(BaseVideoViewHolder holder, int position) {
    // Playback is started before the view moves into the dialog.
    holder.play();
    fullScreenFragment = FullScreenPlayerFragment.newInstance(position);
    // Targeting this fragment lets the dialog fall back to it as listener in its onCreate.
    fullScreenFragment.setTargetFragment(this, 0);
    View videoView = holder.getPlayerView();
    // The old parent is remembered for exits where no laid-out row is found; the view must leave
    // it because a view with a parent cannot be added to the dialog.
    fullScreenParent = (ViewGroup) videoView.getParent();
    ((ViewGroup) videoView.getParent()).removeView(videoView);
    fullScreenFragment.attachFullScreenView(videoView);
    fullScreenFragment.show(getParentFragmentManager(), "FullScreenPlayerBaseFragment");
    // Runs the show transaction at once so the dialog exists before this method returns.
    getParentFragmentManager().executePendingTransactions();
  }

  /**
   * The view always leaves the dialog first. If the item at adapterPosition has no laid-out view,
   * the view goes back into the container it left, and fullScreenFragment stays set.
   */
  @Override
  public void onFullScreenExited(int adapterPosition, View fullScreenView, int viewWidth, int viewHeight) {
    ((ViewGroup) fullScreenView.getParent()).removeView(fullScreenView);
    ViewGroup row;
    ViewGroup parent;
    // The captured size is restored; a 1080 by 608 row player comes back at 1080 by 608 rather
    // than at the dialog's size.
    fullScreenView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
    if (this.layoutManager == null) {
      row = null;
    } else {
      // findViewByPosition gives null when that position is not laid out, for example after the
      // row scrolled away.
      row = (ViewGroup) this.layoutManager.findViewByPosition(adapterPosition);
    }
    if (row == null) {
      fullScreenParent.addView(fullScreenView);
      return;
    }
    // Both player branches put the view back under the row's player_container.
    parent = row.findViewById(R.id.player_container);
    if (fullScreenView instanceof PlayerView) {
      parent.addView(fullScreenView);
      PlayerControlView controlView = fullScreenView.findViewById(R.id.exo_controller);
      Player player = ((PlayerView) fullScreenView).getPlayer();
      controlView.setPlayer(player);
      // An ended player moves 500 ms back from the end.
      if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
        // With a current position of 30000 ms the seek goes to 29500 ms.
        player.seekTo(player.getCurrentPosition() - 500);
      }
    } else if (fullScreenView instanceof com.google.android.youtube.player.YouTubePlayerView){
      // This branch needs youTubeOverlayManager, which is only set by onOverlayChanged and is
      // cleared in onDestroyView.
      ViewGroup viewGroup = parent.findViewById(youTubeOverlayManager.getPlayerContainerId());
      viewGroup.addView(fullScreenView);
      youTubeOverlayManager.restorePlayer();
    }
    // Reached only when a row was found, so the fallback path above keeps the dialog reference.
    fullScreenFragment = null;
  }

  @Override
  public void onFullScreenPlayerCreated(View view) {}

  @Override
  public void onItemSelected(PostItem item) {
    // ignored
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, View view, PostItem item, int position) {
    // A player_area tap starts playback, and a video holder starts only if it is not already
    // playing. go_full_screen enters full screen or closes the open dialog.
    int id = view.getId();
    if (id == R.id.player_area) {
      if (holder instanceof BaseVideoViewHolder) {
        BaseVideoViewHolder videoHolder = (BaseVideoViewHolder) holder;
        if (!videoHolder.isPlaying()) {
          videoHolder.play();
        }
      } else if (holder instanceof BaseImageViewHolder) {
        BaseImageViewHolder imageHolder = (BaseImageViewHolder) holder;
        imageHolder.play();
      }
    } else if (id == R.id.go_full_screen) {
      if (!isFullScreenShowing()) {
        // Posting runs the move into full screen after the click handling completes.
        container.post(() -> enterFullScreen(holder));
      } else {
        fullScreenFragment.dismiss();
        // Cleared here whatever the dialog's exit path later does with the field.
        fullScreenFragment = null;
      }
    }
  }

  @Override
  public void onBookmarkClick(PostItem item) {
    // Ignored
  }

  public void onAttach(Context context) {
    super.onAttach(context);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
