/*
 * Builds a PorterDuffColorFilter from a tint list and blend mode for a drawable's current state,
 * or returns null when either is missing.
 */
package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class DrawableTints {

    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        // When the state list has no entry for the drawable's current state, the color falls back
        // to Color.TRANSPARENT, so the filter uses a fully transparent color.
        final int color = colorStateList.getColorForState(drawable.getState(),
                Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, mode);
    }

}
