package app.youtube.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * The YouTube player of one list row: a YouTubePlayerView laid over the row's player container.
 * While its view is taken out of that container (full screen) it is retained: the row neither
 * pauses nor releases it.
 */
public class YouTubeOverlayManager {

    public interface YouTubeOverlayListener {
        void onYouTubePlayerReady(YouTubeOverlayManager overlayManager, YouTubePlayer player);

        /** The overlay was shown in its row's container or taken out of it. */
        void onOverlayChanged(YouTubeOverlayManager overlayManager);
    }

    private final ViewGroup playerContainer;
    private final YouTubePlayerView playerView;
    private final String videoKey;
    private final YouTubeOverlayListener listener;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    YouTubeOverlayManager(ViewGroup playerContainer, String videoKey, YouTubeOverlayListener listener) {
        this.playerContainer = playerContainer;
        this.videoKey = videoKey;
        this.listener = listener;
        playerView = new YouTubePlayerView(playerContainer.getContext());
    }

    public View getPlayerView() {
        return playerView;
    }

    public int getPlayerContainerId() {
        return playerContainer.getId();
    }

    public PlaybackInfo getPlaybackInfo() {
        if (playerView.getParent() != null) {
            playbackInfo = new PlaybackInfo(0, playerView.getPlayer().getCurrentTimeMillis());
        }
        return playbackInfo;
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playerView.getParent() == null) {
            this.playbackInfo = playbackInfo;
            playerContainer.addView(playerView);
            playerView.getPlayer().cueVideo(videoKey, (int) playbackInfo.getResumePosition());
            if (listener != null) {
                listener.onOverlayChanged(this);
                listener.onYouTubePlayerReady(this, playerView.getPlayer());
            }
        }
    }

    public boolean isPlaying() {
        return playerView.getPlayer().isPlaying();
    }

    public boolean isRetained() {
        return playerView.getParent() != null && playerView.getParent() != playerContainer;
    }

    public void play() {
        playerView.getPlayer().play();
    }

    public void pause() {
        playerView.getPlayer().pause();
    }

    /** Called once the view is back in its row's container: playback goes on there. */
    public void restorePlayer() {
        play();
    }

    void release() {
        playbackInfo = getPlaybackInfo();
        playerView.getPlayer().release();
        playerContainer.removeView(playerView);
        if (listener != null) listener.onOverlayChanged(this);
    }
}
