/*
 * A RecyclerView item that shows a post thumbnail and plays video inside it for the Toro playback
 * container, with the player obtained on demand from ItemCallbacks. bind stores the post's ids,
 * URLs and saved position, and decides whether the badge is shown. play releases the container's
 * other players, acquires and initializes a YouTubeOverlayManager on first use, and hides the
 * thumbnail. pause and release show the thumbnail again, except that a manager reporting
 * isRetained is left untouched by both. release also reports progress and hands the player back
 * through ItemCallbacks.
 */
package app.video.holder;

import com.lorlevex.news.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtils;
import app.util.PlayerPauseUtils;

import glide.app.GlideApp;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import im.ene.toro.ToroUtil;

import java.lang.ref.WeakReference;

import app.feed.ui.PlaybackListener;

import app.youtube.ui.ItemCallbacks;
import app.youtube.ui.YouTubeOverlayManager;

import feed.PostItem;

public abstract class BaseImageViewHolder extends RecyclerView.ViewHolder
        implements ToroPlayer {
    /**
     * Weak, so the holder does not keep the container alive; get() can return null once the
     * container is collected.
     */
    private WeakReference containerRef;

    private YouTubeOverlayManager overlayManager;
    private ImageView imageView;
    private ImageView badgeView;
    private TextView titleView;
    private ViewGroup playerContainer;

    /**
     * Saved position from the bound post. It serves as a floor when building playback info and as
     * the threshold for progress reports.
     */
    private long resumePosition = 0L;
    private long postId = 0L;
    private int positionIndex;
    private String imageUrl;
    private String videoKey;

    private boolean hasMedia;
    private ItemCallbacks itemCallbacks;

    protected PlaybackListener eventListener;

    public BaseImageViewHolder(View view, ItemCallbacks callbacks, Container container) {
        super(view);
        itemCallbacks = callbacks;
        containerRef = new WeakReference(container);
        playerContainer = itemView.findViewById(R.id.player_container);
        imageView = itemView.findViewById(R.id.player_area);
        badgeView = view.findViewById(R.id.player_badge);
        titleView = itemView.findViewById(R.id.player_title);
    }

    @Override
    public View getPlayerView() {
        // Falls back to playerContainer until a player has been acquired.
        return overlayManager != null ? overlayManager.getPlayerView() : playerContainer;
    }

    @Override
    public boolean wantsToPlay() {
        // Strictly above 0.99, so the item has to be almost entirely visible; exactly 0.99 fails.
        return ToroUtil.visibleAreaOffset(this, itemView.getParent()) > 0.99d;
    }

    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        if (overlayManager != null) {
            // The manager's info wins only when it is further along. With a stored 5000 and a
            // manager at 3000, the result is a new info at position 5000.
            if (overlayManager.getPlaybackInfo().getResumePosition() > resumePosition) {
                return overlayManager.getPlaybackInfo();
            } else {
                return new PlaybackInfo(0, resumePosition);
            }
        } else {
            return resumePosition > 0 ? new PlaybackInfo(0, resumePosition) : new PlaybackInfo();
        }
    }

    @Override
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        // Skipped for a holder with no adapter position, for example one already removed from the
        // adapter.
        if (getPlayerOrder() == RecyclerView.NO_POSITION) {
            return;
        }

        // Read before the player is acquired, so on first use the info comes from resumePosition
        // alone.
        PlaybackInfo info = getCurrentPlaybackInfo();
        if (overlayManager == null) {
            overlayManager = itemCallbacks.acquirePlayer(playerContainer, this, videoKey);
        }

        overlayManager.initialize(container, info);
        // The thumbnail stays visible after initialization unless playback is already running.
        if (!overlayManager.isPlaying()) {
            showThumbnail(true);
        }
    }

    @Override
    public int getPlayerOrder() {
        return getAdapterPosition();
    }

    public void bind(Context context, PostItem item) {
        if (item == null) return;

        postId = item.getId();
        resumePosition = item.getResumePosition();
        imageUrl = item.getThumbnailUrl();
        videoKey = item.getVideoId();
        positionIndex = getPlayerOrder();

        // A non-empty video URL is required in addition to hasVideo; an item with the video flag
        // but an empty URL counts as having no media and gets no badge.
        if (item.hasVideo() && !TextUtils.isEmpty(item.getVideoUrl())) {
            hasMedia = true;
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

    public void setClickListener(View.OnClickListener listener) {
        if (imageView != null) imageView.setOnClickListener(listener);
    }

    @Override
    public boolean isPlaying() {
        return overlayManager != null && overlayManager.isPlaying();
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void showThumbnail(boolean visible) {
        if (visible) {
            Context context = imageView.getContext();
            if (AndroidUtils.isContextAlive(context)) {
                GlideApp.with(context)
                        .load(imageUrl)
                        .into(imageView);
            }

            imageView.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.INVISIBLE);
            // The badge is hidden first and shown again only for media items, so a recycled holder
            // does not keep a badge from an earlier post.
            if (hasMedia) {
                badgeView.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void pause() {
        // A retained manager is not paused, and the thumbnail then stays hidden.
        if (overlayManager != null && !overlayManager.isRetained()) {
            overlayManager.pause();
            showThumbnail(true);
        }
    }

    @Override
    public void play() {
        if (getPlayerOrder() == RecyclerView.NO_POSITION) {
            return;
        }

        PlayerPauseUtils.releaseOtherPlayers((Container) containerRef.get(), this);
        // While the manager is still null, initialize acquires it; the play call below relies on
        // it being non-null afterwards.
        if (overlayManager == null) {
            initialize((Container) containerRef.get(), getCurrentPlaybackInfo());
        }

        overlayManager.play();
        showThumbnail(false);
    }

    @Override
    public void release() {
        if (overlayManager != null && !overlayManager.isRetained()) {
            PlaybackInfo info = overlayManager.getPlaybackInfo();
            long progress = info.getResumePosition();

            // Progress is reported only when playback got past the stored position. A stored 2000
            // with the player at 7000 reports 7000, while a player at 1500 reports nothing.
            if (eventListener != null && progress > resumePosition) {
                eventListener.onProgress(postId, info.getResumePosition());
            }

            itemCallbacks.releasePlayer(this);
            // Cleared so the next initialize or play acquires a player again through
            // ItemCallbacks.
            overlayManager = null;
            showThumbnail(true);
        }
    }
}
