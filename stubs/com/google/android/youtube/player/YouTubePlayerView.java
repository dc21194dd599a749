// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any Maven
// repository): a frame holding its own player, which reaches no service; it keeps the cued video,
// play/pause state and a position that runs on the clock while it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    private final YouTubePlayer player = new YouTubePlayer() {
        private String videoId;
        private boolean playing;
        private int positionMs;
        private long startedAt;

        @Override public void cueVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            playing = false;
            positionMs = timeMillis;
        }

        @Override public void play() {
            if (videoId == null || playing) return;
            startedAt = SystemClock.elapsedRealtime();
            playing = true;
        }

        @Override public void pause() {
            positionMs = getCurrentTimeMillis();
            playing = false;
        }

        @Override public boolean isPlaying() {
            return playing;
        }

        @Override public int getCurrentTimeMillis() {
            return positionMs + (playing ? (int) (SystemClock.elapsedRealtime() - startedAt) : 0);
        }

        @Override public void release() {
            pause();
            videoId = null;
        }
    };

    public YouTubePlayerView(Context context) {
        // Any context works here; YouTube's view needs a YouTubeBaseActivity context and throws
        // otherwise.
        super(context);
    }

    /**
     * YouTube's view lacks this getter; its player comes through initialize's listener.
     */
    public YouTubePlayer getPlayer() {
        return player;
    }
}
