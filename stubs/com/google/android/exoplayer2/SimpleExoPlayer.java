// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served on Maven Central): plays no media; it is
// ready at once, keeps play/pause state and a position that runs on the clock while it plays, and
// reports state changes to its listeners.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts ready and stays so, unlike ExoPlayer, whose new player is idle until it is prepared
     * with media.
     */
    private int playbackState = STATE_READY;
    private boolean playWhenReady;
    private long positionMs;
    private long startedAt;

    @Override public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override public int getPlaybackState() {
        return playbackState;
    }

    @Override public long getCurrentPosition() {
        boolean running = playWhenReady && playbackState == STATE_READY;
        return positionMs + (running ? SystemClock.elapsedRealtime() - startedAt : 0L);
    }

    @Override public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override public void release() {
        positionMs = getCurrentPosition();
        playbackState = STATE_IDLE;
        listeners.clear();
    }
}
