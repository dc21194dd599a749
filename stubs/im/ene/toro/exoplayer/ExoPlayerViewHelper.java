// Stand-in for Toro's ExoPlayerViewHelper (im.ene.toro.exoplayer, not served on Maven Central):
// gives a ToroPlayer row a (stand-in) ExoPlayer shown in its PlayerView, and plays, pauses and
// releases it.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerViewHelper {
    private final ToroPlayer player;
    private final List<Playable.EventListener> eventListeners = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    /** The stand-in player loads no media, so the uri is not kept. */
    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this.player = player;
    }

    public void addEventListener(Playable.EventListener listener) {
        eventListeners.add(listener);
        if (exoPlayer != null) exoPlayer.addListener(listener);
    }

    public void removeEventListener(Playable.EventListener listener) {
        eventListeners.remove(listener);
        if (exoPlayer != null) exoPlayer.removeListener(listener);
    }

    /** The stand-in player never fails, so no error ever reaches the listener. */
    public void addErrorListener(ToroPlayer.OnErrorListener listener) {
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
        if (exoPlayer == null) {
            exoPlayer = ToroExo.with(player.getPlayerView().getContext()).getDefaultCreator().createPlayer();
            for (Playable.EventListener listener : eventListeners) exoPlayer.addListener(listener);
        }
        exoPlayer.seekTo(playbackInfo.getResumePosition());
        ((PlayerView) player.getPlayerView()).setPlayer(exoPlayer);
    }

    public PlaybackInfo getPlaybackInfo() {
        if (exoPlayer != null) playbackInfo = new PlaybackInfo(0, exoPlayer.getCurrentPosition());
        return playbackInfo;
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    public void release() {
        if (exoPlayer != null) {
            playbackInfo = getPlaybackInfo();
            ((PlayerView) player.getPlayerView()).setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
