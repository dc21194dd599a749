// Stand-in for Toro's ToroPlayer (im.ene.toro, not served on Maven Central): a list row that
// plays media, as the Container and the app's holders call it.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.concurrent.CopyOnWriteArraySet;

public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    interface OnErrorListener {
        void onError(Exception error);
    }

    interface EventListener {
        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }

    class ErrorListeners extends CopyOnWriteArraySet<OnErrorListener> {
    }

    class EventListeners extends CopyOnWriteArraySet<EventListener> {
    }

    class VolumeChangeListeners extends CopyOnWriteArraySet<Object> {
    }
}
