package app.feed.ui;

/**
 * Playback callbacks that a video holder forwards from its player.
 */
public interface PlaybackListener {
    /**
     * Both values come straight from the player, unscaled.
     */
    void onProgress(long currentPosition, long duration);
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
