package app.youtube.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import im.ene.toro.ToroPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each YouTube row its YouTubeOverlayManager and takes it back when the row releases it.
 * The overlay is a view, so the fragment manager is not needed to host it.
 */
public class ItemCallbacks {
    private final Map<ToroPlayer, YouTubeOverlayManager> managers = new HashMap<>();
    private final YouTubeOverlayManager.YouTubeOverlayListener listener;

    public ItemCallbacks(FragmentManager fragmentManager, YouTubeOverlayManager.YouTubeOverlayListener listener) {
        this.listener = listener;
    }

    public YouTubeOverlayManager acquirePlayer(ViewGroup container, ToroPlayer player, String videoKey) {
        YouTubeOverlayManager manager = managers.get(player);
        if (manager == null) {
            manager = new YouTubeOverlayManager(container, videoKey, listener);
            managers.put(player, manager);
        }
        return manager;
    }

    public void releasePlayer(ToroPlayer player) {
        YouTubeOverlayManager manager = managers.remove(player);
        if (manager != null) manager.release();
    }
}
