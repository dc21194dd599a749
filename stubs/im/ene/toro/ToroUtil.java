// Stand-in for Toro's ToroUtil (im.ene.toro, not served on Maven Central): how much of a player's
// view its list shows, and the null check the helpers use.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /** Share (0..1) of the player view's area that lies inside parent's bounds. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (view == null || !(parent instanceof ViewGroup) || view.getWidth() == 0 || view.getHeight() == 0) {
            return 0f;
        }
        // A view moved out of the list (e.g. into a full-screen dialog) is not shown by it.
        for (ViewParent p = view.getParent(); p != parent; p = p.getParent()) {
            if (p == null) return 0f;
        }
        // Measured against parent's bounds; Toro measures the view's global visible rect instead.
        ViewGroup group = (ViewGroup) parent;
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        group.offsetDescendantRectToMyCoords(view, rect);
        float area = rect.width() * (float) rect.height();
        if (!rect.intersect(0, 0, group.getWidth(), group.getHeight())) {
            return 0f;
        }
        return rect.width() * (float) rect.height() / area;
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
