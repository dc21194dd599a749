package app.badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeDrawableStates;
import com.google.android.material.internal.ParcelableSparseArray;

/** Badge utility class. */
public abstract class BadgeUtils {

  /**
   * Constant false, so the foreground branches below never run and the badge always goes into the
   * anchor's overlay.
   */
  public static final boolean useForeground = false;

  /** Sets the rect based on the center, width, and height provided. */
  public static void setRectCentered(
      Rect rect, float centerX, float centerY, float width, float height) {
    // Each edge lies width or height away from the center, so the rect spans twice each value:
    // center (10, 10), width 4, height 3 gives (6, 7, 14, 13). The int casts truncate toward zero.
    rect.set(
        (int) (centerX - width),
        (int) (centerY - height),
        (int) (centerX + width),
        (int) (centerY + height));
  }

  /** Creates a {@link SparseArray} of {@link BadgeDrawable}s from the provided {@link ParcelableSparseArray}. */
  public static SparseArray<BadgeDrawable> createBadgesFromState(
      Context context, ParcelableSparseArray badgeSavedStates) {
    SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(badgeSavedStates.size());
    // Keys carry over unchanged. A value that is not a BadgeDrawable.SavedState fails the cast.
    for (int i = 0; i < badgeSavedStates.size(); i++) {
      int key = badgeSavedStates.keyAt(i);
      BadgeDrawable.SavedState savedState = (BadgeDrawable.SavedState) badgeSavedStates.valueAt(i);
      // A null entry aborts the whole restore rather than leaving a gap under that key.
      if (savedState == null) {
        throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
      }
      badgeDrawables.put(key, BadgeDrawableStates.createFromSavedState(context, savedState));
    }
    return badgeDrawables;
  }

  /** Creates a {@link ParcelableSparseArray} from the provided SparseArray of {@link BadgeDrawable}s. */
  public static ParcelableSparseArray saveBadgeStates(
      SparseArray<BadgeDrawable> badgeDrawables) {
    ParcelableSparseArray badgeSavedStates = new ParcelableSparseArray();
    for (int i = 0; i < badgeDrawables.size(); i++) {
      int key = badgeDrawables.keyAt(i);
      BadgeDrawable drawable = badgeDrawables.valueAt(i);
      // A null entry aborts the whole save, so each key in the result always holds a state.
      if (drawable == null) {
        throw new IllegalArgumentException("badgeDrawable cannot be null");
      }
      badgeSavedStates.put(key, drawable.getSavedState());
    }
    return badgeSavedStates;
  }

  /** Attaches the provided {@link BadgeDrawable} to the provided anchor view. */
  public static void attachBadge(
      BadgeDrawable badgeDrawable,
      View anchor,
      FrameLayout customBadgeParent) {
    // Bounds are set before the drawable is added, so it never draws with stale or empty bounds.
    updateBadgeBounds(badgeDrawable, anchor, customBadgeParent);
    if (useForeground) {
      customBadgeParent.setForeground(badgeDrawable);
    } else {
      anchor.getOverlay().add(badgeDrawable);
    }
  }

  /** Detaches the {@link BadgeDrawable} from the provided anchor. */
  public static void detachBadge(
      BadgeDrawable badgeDrawable,
      View anchor,
      FrameLayout customBadgeParent) {
    // Detaching a null badge is a no-op.
    if (badgeDrawable == null) {
      return;
    }
    if (useForeground) {
      customBadgeParent.setForeground(null);
    } else {
      anchor.getOverlay().remove(badgeDrawable);
    }
  }

  /** Sizes the badge to the drawing rect of its anchor and updates it for that anchor. */
  public static void updateBadgeBounds(
      BadgeDrawable badgeDrawable,
      View anchor,
      FrameLayout customBadgeParent) {
    Rect rect = new Rect();
    View finalAnchorView = useForeground ? customBadgeParent : anchor;
    // This is the view's local drawing rect, which includes its scroll offset.
    finalAnchorView.getDrawingRect(rect);
    badgeDrawable.setBounds(rect);
    badgeDrawable.updateBadgeCoordinates(anchor, customBadgeParent);
  }

}
