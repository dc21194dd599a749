package com.google.android.material.badge;

import android.content.Context;

/**
 * Reaches BadgeDrawable.createFromSavedState, which Material 1.1.0 keeps package-private.
 */
public final class BadgeDrawableStates {

  public static BadgeDrawable createFromSavedState(Context context, BadgeDrawable.SavedState savedState) {
    return BadgeDrawable.createFromSavedState(context, savedState);
  }
}
