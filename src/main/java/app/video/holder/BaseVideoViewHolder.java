/*
 * A RecyclerView item that plays a post's video with ExoPlayer in a PlayerView under the Toro
 * container, and shows a thumbnail and badge whenever it is not playing. bind stores the post's
 * position, thumbnail and video URI. initialize creates an ExoPlayerViewHelper with a state
 * listener and an error logger. play releases other players, initializes if needed and reveals the
 * PlayerView. pause keeps the helper, while release reports progress, detaches the listener and
 * discards the helper. The inner listener forwards player state to the PlaybackListener and hides
 * the controller once playback is ready.
 */
package app.video.holder;

import com.lorlevex.news.R;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.feed.ui.PlaybackListener;

import app.util.AndroidUtils;
import app.util.PlayerPauseUtils;

import glide.app.GlideApp;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import im.ene.toro.ToroUtil;

import java.lang.ref.WeakReference;

import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;

import feed.PostItem;

public abstract class BaseVideoViewHolder extends RecyclerView.ViewHolder
        implements ToroPlayer {
    /**
     * Weak, so the holder does not keep the container alive; play passes on whatever get()
     * returns, which is null after collection.
     */
    private WeakReference containerRef;
    private ImageButton fullscreenButton;
    private TextView titleView;
    private ImageView badgeView;
    private ImageView thumbnailView;
    private PlayerView playerView;
    private PlayerControlView controlView;

    /**
     * Parsed from the post's video URL in bind, and read only when a helper is created; a later
     * bind does not change a helper that already exists.
     */
    private Uri mediaUri;
    private long resumePosition = 0L;
    private long postId = 0L;
    private String thumbnailUrl;

    private boolean hasMedia;
    private boolean wantsToPlay = false;
    private boolean mediaHasAudio;

    private ExoPlayerViewHelper playbackController;
    private PlayerStateListener playerListener;
    protected PlaybackListener eventListener;

    public BaseVideoViewHolder(View view, Container container) {
        // Delegates with a null PlaybackListener, so neither state changes nor progress are
        // reported.
        this(view, container, null);
    }

    public BaseVideoViewHolder(View view, Container container, PlaybackListener listener) {
        super(view);
        containerRef = new WeakReference(container);
        playerView = view.findViewById(R.id.player_view);
        thumbnailView = view.findViewById(R.id.player_area);
        badgeView = view.findViewById(R.id.player_badge);
        titleView = view.findViewById(R.id.player_title);
        // Both views are looked up inside playerView, so the PlayerView layout must contain
        // go_full_screen and exo_controller.
        fullscreenButton = playerView.findViewById(R.id.go_full_screen);
        controlView = playerView.findViewById(R.id.exo_controller);
        eventListener = listener;
        playerView.setControlDispatcher(null);
    }

    private void showThumbnail(boolean visible) {
        if (visible) {

            Context context = thumbnailView.getContext();
            if (AndroidUtils.isContextAlive(context)) {
                // thumbnailUrl holds the thumbnail URL set in bind. Nothing is loaded when the
                // context is no longer alive.
                GlideApp.with(context)
                        .load(thumbnailUrl)
                        .into(thumbnailView);
            }
            thumbnailView.setVisibility(View.VISIBLE);
            if (hasMedia) {
                badgeView.setVisibility(View.VISIBLE);
            }
            // The PlayerView is made invisible while the thumbnail shows; the other branch swaps
            // the two.
            playerView.setVisibility(View.INVISIBLE);

        } else {
            playerView.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.INVISIBLE);
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public boolean wantsToPlay() {
        // The threshold is inclusive, so exactly 0.9 passes. The call also overwrites
        // wantsToPlay.
        wantsToPlay = hasMedia && (ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.9d);
        return wantsToPlay;
    }

    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        if (playbackController != null) {
            // The controller's info is used only when its getResumePosition() value exceeds resumePosition.
            // Otherwise a fresh info is built from resumePosition.
            if (playbackController.getPlaybackInfo()
                    .getResumePosition() > resumePosition) {
                return playbackController.getPlaybackInfo();
            } else {
                return new PlaybackInfo(0, resumePosition);
            }
        } else {
            // When there is no controller and resumePosition is 0 or less, a default PlaybackInfo
            // is returned.
            return resumePosition > 0 ? new PlaybackInfo(0, resumePosition) : new PlaybackInfo();
        }
    }

    @Override
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (getPlayerOrder() == RecyclerView.NO_POSITION) {
            return;
        }

        // Computed from the current helper or from resumePosition; on first use it comes from
        // resumePosition alone.
        PlaybackInfo info = getCurrentPlaybackInfo();
        if (playbackController == null) {
            // Built only while no helper exists; release sets the field back to null, so each
            // release ends that helper's use.
            playbackController = new ExoPlayerViewHelper(this, mediaUri);
            playerListener = new PlayerStateListener();
            playbackController.addEventListener(playerListener);
            playbackController.addErrorListener(new ToroPlayer.OnErrorListener() {
                @Override
                public void onError(Exception e) {
                    // Errors are only logged under the tag BaseDefaultVideoVH; nothing else in the
                    // holder changes here.
                    Log.e(
                            "BaseDefaultVideoVH",
                            "init error: " + e.getMessage()
                    );
                }
            });
        }

        playbackController.initialize(container, info);
    }

    @Override
    public int getPlayerOrder() {
        return getAdapterPosition();
    }

    public void bind(Context context, PostItem item, boolean isFocused) {
        if (item == null) return;

        postId = item.getId();
        resumePosition = item.getResumePosition();
        thumbnailUrl = item.getThumbnailUrl();

        // Both the video flag and a non-empty video URL are needed; otherwise hasMedia is false
        // and mediaUri keeps its previous value.
        if (item.hasVideo() && !TextUtils.isEmpty(item.getVideoUrl())) {
            hasMedia = true;
            mediaHasAudio = item.hasAudio();
            mediaUri = Uri.parse(item.getVideoUrl());
            // A holder that is already playing keeps the PlayerView visible instead of covering it
            // with the thumbnail.
            if (!isPlaying()) {
                showThumbnail(true);
            } else {
                showThumbnail(false);
            }

        } else {
            hasMedia = false;
            showThumbnail(true);
        }
    }

    @Override
    public boolean isPlaying() {
        return playbackController != null && playbackController.isPlaying();
    }

    public void setClickListener(View.OnClickListener listener) {
        // The same listener serves the fullscreen button and the thumbnail; the handler receives
        // the clicked View.
        fullscreenButton.setOnClickListener(listener);
        thumbnailView.setOnClickListener(listener);
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void pause() {
        if (playbackController != null) {
            playbackController.pause();
        }
        // The thumbnail is shown even when no helper exists, and the helper is kept, so a later
        // play goes on without initializing again.
        showThumbnail(true);
    }

    @Override
    public void play() {
        if (getPlayerOrder() == RecyclerView.NO_POSITION) {
            return;
        }

        // Runs before initialization, so the container's other players are handled before this one
        // starts.
        PlayerPauseUtils.releaseOtherPlayers((Container) containerRef.get(), this);
        if (playbackController == null) {
            // play relies on initialize to set playbackController; initialize returns early only
            // for NO_POSITION, which was already checked above.
            initialize((Container) containerRef.get(), getCurrentPlaybackInfo());
        }

        playbackController.play();
        showThumbnail(false);
    }

    @Override
    public void release() {
        if (playbackController != null) {
            PlaybackInfo info = playbackController.getPlaybackInfo();
            long progress = info.getResumePosition();
            // Progress is reported only when a listener is set and getResumePosition() exceeds resumePosition.
            if (eventListener != null && progress > resumePosition) {
                eventListener.onProgress(postId, info.getResumePosition());
            }
            // The listener is detached before release, so it is no longer attached to the
            // discarded helper.
            playbackController.removeEventListener(playerListener);
            playbackController.release();
            // Nulling forces the next play to build a new helper from mediaUri and the current
            // playback info.
            playbackController = null;
        }
        showThumbnail(true);
    }

    /**
     * Listener
     */
    class PlayerStateListener extends Playable.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (eventListener != null) {
                eventListener.onPlayerStateChanged(playWhenReady, playbackState);
            }

            // Once the player reports STATE_READY, the controller overlay is hidden, so playback
            // runs without controls on screen.
            if (playbackState == Player.STATE_READY) {
                playerViewOf(BaseVideoViewHolder.this).hideController();
            }
        }
    }

    /**
     * Static accessor the inner listener uses to reach the holder's PlayerView.
     */
    static PlayerView playerViewOf(BaseVideoViewHolder holder) {
        return holder.playerView;
    }
}
