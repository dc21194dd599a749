/*
 * Inflates a layout with the parent's context and layout params but without attaching it, leaving
 * the caller to add the view.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewInflater {
    public static View inflateLayout(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
    }
}
