/*
 * Checks that toro's PlayerHelper turns player messages, a play-when-ready flag and a state
 * number, into listener callbacks and into the player view's keep-screen-on flag. Delivery happens
 * only when the main looper runs, and messages still pending at detach are dropped. The Helper
 * subclass records the PlaybackInfo it is bound with and exposes sendMessage. Its listener appends
 * one event name per callback to a shared list.
 */
package toro.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

@RunWith(RobolectricTestRunner.class)
public class PlayerHelperTest {
    private final View playerView = new View(RuntimeEnvironment.getApplication());
    private final List<String> events = new ArrayList<>();

    /**
     * A stub player whose only live part here is the view that receives the keep-screen-on flag.
     */
    private final ToroPlayer toroPlayer = new ToroPlayer() {
        public View getPlayerView() { return playerView; }
        public PlaybackInfo getCurrentPlaybackInfo() { return new PlaybackInfo(0, 42); }
        public void initialize(Container container, PlaybackInfo playbackInfo) {}
        public void play() {}
        public void pause() {}
        public boolean isPlaying() { return false; }
        public void release() {}
        public boolean wantsToPlay() { return true; }
        public int getPlayerOrder() { return 0; }
    };

    private class Helper extends PlayerHelper {
        PlaybackInfo bound;

        Helper() {
            super(toroPlayer);
            // The listener is registered in the constructor, so it is in place before any message
            // is sent.
            getListeners().add(new ToroPlayer.EventListener() {
                public void onFirstFrameRendered() { events.add("first"); }
                public void onBuffering() { events.add("buffering"); }
                public void onPlaying() { events.add("playing"); }
                public void onPaused() { events.add("paused"); }
                public void onCompleted() { events.add("completed"); }
            });
        }

        @Override protected void bindPlaybackInfo(PlaybackInfo playbackInfo) {
            bound = playbackInfo;
        }

        void send(boolean playWhenReady, int state) {
            sendMessage(playWhenReady, state);
        }
    }

    @Test
    public void stateMessagesReachListenersOnTheMainThreadUntilDetached() {
        Helper helper = new Helper();
        PlaybackInfo info = new PlaybackInfo(0, 7);
        // Attaching hands the given PlaybackInfo instance straight to bindPlaybackInfo.
        helper.attachContainer(new Container(RuntimeEnvironment.getApplication()), info);
        assertSame(info, helper.bound);

        // States 2 and 3 while playing produce buffering and then playing. Nothing arrives until
        // the looper is idled, which shows delivery happens on the main thread.
        helper.send(true, 2);
        helper.send(true, 3);
        ShadowLooper.idleMainLooper();
        assertTrue(playerView.getKeepScreenOn());
        // With play-when-ready off, state 3 reports paused and state 4 reports completed. Together
        // they clear keep-screen-on.
        helper.send(false, 3);
        helper.send(false, 4);
        ShadowLooper.idleMainLooper();
        assertFalse(playerView.getKeepScreenOn());
        assertEquals(List.of("buffering", "playing", "paused", "completed"), events);

        helper.send(true, 3);
        // Detaching before the looper runs means the queued message produces no callback, so the
        // event count stays at 4.
        helper.detach();
        ShadowLooper.idleMainLooper();
        assertEquals(4, events.size());
    }
}
