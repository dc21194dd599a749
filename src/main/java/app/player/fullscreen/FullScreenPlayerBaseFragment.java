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

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import app.overlay.ItemCallbacks;
import app.overlay.YouTubeOverlayManager;

import app.post.ItemEventListener;
import app.post.PostItem;

/**
 * Hosts playable items in a Container. It moves a video view into a full-screen dialog and puts it
 * back into its list item on exit.
 */
public abstract class FullScreenPlayerBaseFragment extends Fragment implements
    FullScreenDialogFragment.FullScreenListener, ItemEventListener,
    YouTubeOverlayManager.YouTubeOverlayListener {

  protected int position;
  protected boolean suspended = false;
  protected boolean resumed;
  protected LinearLayoutManager layoutManager;
  protected Container container;
  protected ItemCallbacks playerHelper;
  private YouTubeOverlayManager playerHost;
  private FullScreenDialogFragment fullScreenFragment;
  protected PlayerSelector playerSelector;

  /**
   * Each step is null-guarded, so this is false before any dialog exists. It also requires n0() to
   * be false.
   */
  private boolean isFullScreenShowing() {
    return fullScreenFragment != null && fullScreenFragment.V1() != null
        && fullScreenFragment.V1().isShowing() && !fullScreenFragment.n0();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public void D0() {
    super.D0();
  }

  /**
   * Requires container to be non-null here. removeAllViews clears every child of the parent, not
   * only the container. All references are dropped before super.F0().
   */
  public void F0() {
    layoutManager = null;
    if (container.getParent() != null) {
      ((ViewGroup) container.getParent()).removeAllViews();
    }
    container.setLayoutManager(null);
    container.setAdapter(null);
    container.setCacheManager(null);
    container.clearOnScrollListeners();
    container = null;
    playerHelper = null;
    playerHost = null;
    fullScreenFragment = null;
    playerSelector = null;
    super.F0();
  }

  public void G0() {
    super.G0();
  }

  /**
   * The selector is applied 200 ms later rather than at once. The callback re-checks container
   * because it may be null by then.
   */
  public void T0() {
    super.T0();
    resumed = true;
    if (container != null) {
      container.postDelayed(
          this::applyPlayerSelector, 200L);
    }
  }

  @Override
  public void U0(Bundle outState) {
    super.U0(outState);
  }

  /**
   * Marks the fragment not resumed and passes false to the pause utility for every player in
   * container.
   */
  public void W0() {
    super.W0();
    resumed = false;
    setPlayerControlsEnabled(false);
  }

  public void X0(View view, Bundle savedInstanceState) {
    super.X0(view, savedInstanceState);
  }

  @Override
  public void onPlayerStateChanged(int state, int position) {

  }

  @Override
  public void  onProgressUpdate(long positionMs, long durationMs) {
    // ignored
  }

  /**
   * When suspended, the container gets no selector now. The stored selector is applied 500 ms
   * later if the container still exists.
   */
  public void setUpPlayerSelector() {
    FirstPlayingSelector firstPlayingSelector =
        new FirstPlayingSelector(container, PlayerSelector.r, false);
    playerSelector = firstPlayingSelector;
    if (suspended) {
      container.setPlayerSelector(null);
      if (container != null) {
        container.postDelayed(this::restorePlayerSelector, 500L);
      }
    } else {
      container.setPlayerSelector(firstPlayingSelector);
    }
  }

  @Override
  public void onOverlayReleased(YouTubeOverlayManager playerHost) {
  }

  @Override
  public void onYouTubePlayerReady(YouTubeOverlayManager playerHost,
      com.google.android.youtube.player.c_2 player) {
  }

  public void setPlayerControlsEnabled(boolean enabled) {
    PlayerPauseUtils.pauseOrReleasePlayers(container, enabled);
  }

  private void restorePlayerSelector() {
    if (container != null) {
      container.setPlayerSelector(playerSelector);
    }
  }

  /**
   * Reports scroll state 0, RecyclerView's idle state, after 500 ms. Nothing happens if the
   * container is gone by then.
   */
  public void scheduleScrollIdle() {
    if (container != null) {
      container.postDelayed(this::notifyScrollIdle, 500L);
    }
  }

  private void notifyScrollIdle() {
    if (container != null) {
      container.onScrollStateChanged(0);
    }
  }

  /**
   * The cast is unchecked, so any holder that is not a BaseVideoViewHolder throws
   * ClassCastException.
   */
  private void enterFullScreen(RecyclerView.ViewHolder holder) {
    startFullScreen((BaseVideoViewHolder) holder, 0);
  }

  private void applyPlayerSelector() {
    if (container != null) {
      container.setPlayerSelector(playerSelector);
    }
  }

  @Override
  public void onAdViewLoaded(FrameLayout layout, AdManagerAdView adManagerAdView, int position) {
    
  }

  /**
   * Order matters. Playback starts, the dialog targets this fragment, then the view leaves its
   * list parent before the dialog takes it, because a view can have only one parent.
   */
  private void startFullScreen(BaseVideoViewHolder holder, int position) {
    holder.play();
    fullScreenFragment = FullScreenPlayerFragment.newInstance(position);
    fullScreenFragment.N1(this, 0);
    View videoView = holder.getView();
    ((ViewGroup) videoView.getParent()).removeView(videoView);
    fullScreenFragment.attachFullScreenView(videoView);
    fullScreenFragment.Z1(L(), "FullScreenPlayerBaseFragment");
    L().U();
  }

  /**
   * The view always leaves the dialog first. If the item at adapterPosition has no laid-out view,
   * the method returns, leaving the view detached and fullScreenFragment set.
   */
  @Override
  public void onFullScreenExited(int adapterPosition, View fullScreenView, int viewWidth, int viewHeight) {
    ((ViewGroup) fullScreenView.getParent()).removeView(fullScreenView);
    ViewGroup videoView;
    ViewGroup parent;
    if (this.layoutManager == null) {
      videoView = null;
    } else {
      videoView = (ViewGroup) this.layoutManager.C(adapterPosition);
    }
    if (videoView == null) {
      return;
    }
    // Restores the width and height recorded when the view entered full screen.
    fullScreenView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
    parent = videoView.findViewById(R.id.player_container);
    if (fullScreenView instanceof PlayerView) {
      parent.addView(fullScreenView);
      PlayerControlView view = fullScreenView.findViewById(R.id.exo_controller);
      Player player = ((PlayerView) fullScreenView).getPlayer();
      view.setPlayer(player);
      // State 4 is Player.STATE_ENDED. The position moves 500 ms back from the end.
      if (player != null && player.getPlaybackState() == 4) {
        player.seekTo(player.getCurrentPosition() - 500);
      }
    } else if (fullScreenView instanceof com.google.android.youtube.player.f_2){
      ViewGroup viewGroup = parent.findViewById(playerHost.getPlayerContainerId());
      viewGroup.addView(fullScreenView);
      playerHost.reattachPlayer();
    }
    fullScreenFragment = null;
  }

  @Override
  public void onFullScreenPlayerCreated(View view) {}

  @Override
  public void onPostSelected(PostItem item) {
    // ignored
  }

  @Override
  public void onItemViewClicked(RecyclerView.ViewHolder holder, View view, PostItem items, int position) {
    // An imageView tap starts playback, and a video holder starts only if it is not already
    // playing. btn_fullScreen enters full screen or closes the open dialog.
    int id = view.getId();
    if (id == R.id.imageView) {
      if (holder instanceof BaseVideoViewHolder) {
        BaseVideoViewHolder holder2 = (BaseVideoViewHolder) holder;
        if (!holder2.isPlaying()) {
          holder2.play();
        }
      } else if (holder instanceof BaseImageViewHolder) {
        BaseImageViewHolder holder2 = (BaseImageViewHolder) holder;
        holder2.play();
      }
    } else if (id == R.id.btn_fullScreen) {
      if (!isFullScreenShowing()) {
        // Posted, so entering runs after the current click has been handled.
        container.post(() -> enterFullScreen(holder));
      } else {
        fullScreenFragment.T1();
        fullScreenFragment = null;
      }
    }
  }

  @Override
  public void onPostUpdated(PostItem items) {
    // Ignored
  }

  public void v0(Context context) {
    super.v0(context);
  }

  public void y0(Bundle savedInstanceState) {
    super.y0(savedInstanceState);
  }
}
