// Stand-in for Toro's Container (im.ene.toro.widget, not served on Maven Central): a RecyclerView
// that plays the attached player rows its PlayerSelector picks from those that want to play, and
// pauses the others, whenever the list settles, a row attaches or detaches, or the selector changes.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Container extends RecyclerView {

    public enum Filter {
        /** Every player row attached to the list. */
        MANAGING
    }

    private final List<ToroPlayer> players = new ArrayList<>();
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    private final Runnable update = () -> onScrollStateChanged(SCROLL_STATE_IDLE);
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private CacheManager cacheManager;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
        onScrollStateChanged(SCROLL_STATE_IDLE);
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * The filter is ignored and a copy of every attached player row comes back; Toro's own Filter
     * also has a value for the rows that are playing, which this stub lacks.
     */
    public List<ToroPlayer> filterBy(Filter filter) {
        return new ArrayList<>(players);
    }

    public void savePlaybackInfo(int order, PlaybackInfo playbackInfo) {
        // Rows that left the adapter (order -1) or lists without a cache keep nothing.
        if (order >= 0 && cacheManager != null && cacheManager.getKeyForOrder(order) != null) {
            playbackInfos.put(cacheManager.getKeyForOrder(order), playbackInfo);
        }
    }

    private PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = order < 0 || cacheManager == null ? null : playbackInfos.get(cacheManager.getKeyForOrder(order));
        return info != null ? info : new PlaybackInfo();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : players) {
            if (player.wantsToPlay()) candidates.add(player);
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> selected = playerSelector == null
                ? Collections.emptyList() : playerSelector.select(this, candidates);
        for (ToroPlayer player : players) {
            if (!selected.contains(player) && player.isPlaying()) player.pause();
        }
        for (ToroPlayer player : selected) {
            if (!player.isPlaying()) player.play();
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            players.add(player);
            player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
            // The selection runs once the row is laid out.
            removeCallbacks(update);
            post(update);
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && players.remove(holder)) {
            ToroPlayer player = (ToroPlayer) holder;
            savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            if (player.isPlaying()) player.pause();
            player.release();
        }
    }
}
