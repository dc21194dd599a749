/*
 * Turns player state changes into callbacks on the main thread. A subclass calls sendMessage with
 * the play flag and a Player state, which posts a message to the main-looper handler. The handler
 * notifies the built-in playerCallback first and then every registered event listener.
 * playerCallback keeps the screen on while playing and writes playback info into the attached
 * container on pause or completion. attachContainer stores the container and passes the playback
 * info to the subclass's bindPlaybackInfo, and detach drops queued messages and the container, so
 * later pause or completion events save nothing.
 */
package toro.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Player;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public abstract class PlayerHelper {

  // Delivers player events on the main thread; a STATE_READY message carries the play state in obj.
  private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
      // Every message is unboxed as a boolean before the switch, so each one needs a non-null
      // Boolean obj, including STATE_BUFFERING and STATE_ENDED.
      final boolean playWhenReady = (boolean) msg.obj;
      // Any other state value, such as STATE_IDLE, matches no case and gets no callback, but the
      // message still counts as handled.
      switch (msg.what) {
        case Player.STATE_BUFFERING:
          playerCallback.onBuffering();
          for (ToroPlayer.EventListener callback : getListeners()) {
            callback.onBuffering();
          }
          break;
        case Player.STATE_READY:
          // playerCallback runs before the registered listeners, so on a pause the container
          // already holds the saved info when listeners get onPaused.
          if (playWhenReady) {
            playerCallback.onPlaying();
          } else {
            playerCallback.onPaused();
          }
          for (ToroPlayer.EventListener callback : getListeners()) {
            if (playWhenReady) {
              callback.onPlaying();
            } else {
              callback.onPaused();
            }
          }
          break;
        case Player.STATE_ENDED:
          playerCallback.onCompleted();
          for (ToroPlayer.EventListener callback : getListeners()) {
            callback.onCompleted();
          }
          break;
      }
      return true;
    }
  });

  protected final ToroPlayer player;
  protected final ToroPlayer.EventListener playerCallback = new ToroPlayer.EventListener() {
    @Override public void onCompleted() {
      if (container != null) {
        // On completion the entry for this player's order is set to PlaybackInfo.SCRAP rather than
        // to the current playback info.
        container.savePlaybackInfo(player.getPlayerOrder(), PlaybackInfo.SCRAP);
      }
    }

    // Clears the keep-screen-on flag that onPlaying sets; without a container the playback info is not
    // saved.
    @Override public void onPaused() {
      player.getPlayerView().setKeepScreenOn(false);
      if (container != null) {
        // Stores the player's current playback info under its player order, so a paused position
        // is kept in the container.
        container.savePlaybackInfo(player.getPlayerOrder(), ToroUtil.checkNotNull(player.getCurrentPlaybackInfo()));
      }
    }

    @Override public void onPlaying() {
      player.getPlayerView().setKeepScreenOn(true);
    }

    @Override public void onFirstFrameRendered() {

    }

    @Override public void onBuffering() {

    }
  };
  private ToroPlayer.ErrorListeners errorListeners;
  private ToroPlayer.EventListeners listeners;
  private ToroPlayer.VolumeChangeListeners volumeChangeListeners;
  protected Container container;

  public PlayerHelper(ToroPlayer player) {
    this.player = player;
  }

  public void addOnErrorListener(ToroPlayer.OnErrorListener errorListener) {
    getErrorListeners().add(ToroUtil.checkNotNull(errorListener));
  }

  protected final ToroPlayer.ErrorListeners getErrorListeners() {
    // Created on first use and reused after that; listener lists exist only once something adds to
    // them or iterates them.
    if (errorListeners == null) {
      errorListeners = new ToroPlayer.ErrorListeners();
    }
    return errorListeners;
  }

  protected final ToroPlayer.EventListeners getListeners() {
    if (listeners == null) {
      listeners = new ToroPlayer.EventListeners();
    }
    return listeners;
  }

  protected final ToroPlayer.VolumeChangeListeners getVolumeChangeListeners() {
    if (volumeChangeListeners == null) {
      volumeChangeListeners = new ToroPlayer.VolumeChangeListeners();
    }
    return volumeChangeListeners;
  }

  public final void attachContainer(Container container, PlaybackInfo playbackInfo) {
    // The container is set before bindPlaybackInfo runs, so the subclass can already use it there.
    this.container = container;
    bindPlaybackInfo(playbackInfo);
  }

  protected abstract void bindPlaybackInfo(PlaybackInfo playbackInfo);

  protected final void sendMessage(boolean playWhenReady, int playbackState) {
    // playbackState becomes msg.what and the boxed playWhenReady becomes msg.obj, which the
    // handler unboxes; for example, sendMessage(false, Player.STATE_READY) ends in onPaused.
    handler.obtainMessage(playbackState, playWhenReady).sendToTarget();
  }

  public void detach() {
    // A null token removes every pending message, so state events queued before detach are never
    // delivered.
    handler.removeCallbacksAndMessages(null);
    this.container = null;
  }

  @Override public String toString() {
    return "ToroLib:Helper{" + "player=" + player + ", container=" + container + '}';
  }
}
