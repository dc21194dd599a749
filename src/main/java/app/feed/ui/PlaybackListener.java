package app.feed.ui;

/**
 * Playback callbacks that a video holder forwards from its player.
 */
public interface PlaybackListener {
    /**
     * The post id and the resume position the player reports, unscaled.
     */
    void onProgress(long postId, long position);
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
