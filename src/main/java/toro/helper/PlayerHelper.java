package toro.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * Base for player helpers; subclasses decide how saved playback info is applied when a container
 * is attached.
 */
public abstract class PlayerHelper {

  // Delivers player events on the main thread; message 3 carries the play state in obj.
  private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
      // Every message is unboxed as a boolean before the switch, so each one needs a non-null
      // Boolean obj, including messages 2 and 4.
      final boolean animate = (boolean) msg.obj;
      switch (msg.what) {
        case 2:
          // In every case the helper's own callback runs before the registered listeners.
          playerCallback.m();
          for (ToroPlayer.b_2 callback : getListeners()) {
            callback.m();
          }
          break;
        case 3:
          if (animate) {
            playerCallback.i();
          } else {
            playerCallback.g();
          }
          for (ToroPlayer.b_2 callback : getListeners()) {
            if (animate) {
              callback.i();
            } else {
              callback.g();
            }
          }
          break;
        case 4:
          playerCallback.o();
          for (ToroPlayer.b_2 callback : getListeners()) {
            callback.o();
          }
          break;
      }
      return true;
    }
  });

  protected final ToroPlayer player;
  protected final ToroPlayer.b_2 playerCallback = new ToroPlayer.b_2() {
    @Override public void o() {
      if (container != null) {
        container.savePlaybackInfo(player.f(), PlaybackInfo.y);
      }
    }

    // Clears the keep-screen-on flag that i() sets; without a container the playback info is not
    // saved.
    @Override public void g() {
      player.a().setKeepScreenOn(false);
      if (container != null) {
        container.savePlaybackInfo(player.f(), j4.a_2.a(player.d()));
      }
    }

    @Override public void i() {
      player.a().setKeepScreenOn(true);
    }

    @Override public void j() {

    }

    @Override public void m() {

    }
  };
  private ToroPlayer.a_2 pending;
  private ToroPlayer.c_2 listeners;
  private ToroPlayer.f_2 hooks;
  protected Container container;

  public PlayerHelper(ToroPlayer player) {
    this.player = player;
  }

  public void addItem(ToroPlayer.d_2 item) {
    getPending().add(j4.a_2.a(item));
  }

  /**
   * Created on first use, then the same instance is returned on every later call.
   */
  protected final ToroPlayer.a_2 getPending() {
    if (pending == null) {
      pending = new ToroPlayer.a_2();
    }
    return pending;
  }

  protected final ToroPlayer.c_2 getListeners() {
    if (listeners == null) {
      listeners = new ToroPlayer.c_2();
    }
    return listeners;
  }

  protected final ToroPlayer.f_2 getObservers() {
    if (hooks == null) {
      hooks = new ToroPlayer.f_2();
    }
    return hooks;
  }

  public final void attachContainer(Container container, PlaybackInfo playbackInfo) {
    // The container is set before binding so bindPlaybackInfo can already use it.
    this.container = container;
    bindPlaybackInfo(playbackInfo);
  }

  protected abstract void bindPlaybackInfo(PlaybackInfo playbackInfo);

  protected final void sendMessage(boolean animate, int message) {
    handler.obtainMessage(message, animate).sendToTarget();
  }

  public void detach() {
    // Dropping queued messages first stops pending events from reaching callbacks or listeners
    // after detach.
    handler.removeCallbacksAndMessages(null);
    this.container = null;
  }

  @Override public String toString() {
    return "ToroLib:Helper{" + "player=" + player + ", container=" + container + '}';
  }
}
