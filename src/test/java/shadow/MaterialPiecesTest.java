/*
 * Renders Material component pieces with Robolectric's native graphics, so drawn pixels and colors
 * can be read back. The tests cover the edge and corner shadows, the checkbox's theme tint, badge
 * state save and restore, attaching a badge to an anchor and centering a rect, and building a tint
 * filter from a drawable's state. All widgets use a context wrapped with a MaterialComponents
 * theme, so theme attributes resolve.
 */
package shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.lorlevex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.badge.BadgeUtils;
import app.ui.material.MaterialCheckBox;
import app.ui.tint.DrawableTints;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialPiecesTest {
    private final Context themed =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    @Test
    public void edgeShadowFadesInTowardsTheBottomInTheShadowColor() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        RectF bounds = new RectF(0, 10, 20, 20);
        // With a shadow size of 4 the rect is grown upward in place, from a top of 10 to 6. Row 5
        // stays transparent. Alpha rises from under 10 at the new top to between 56 and 68 at the
        // bottom, in the given red.
        new ShadowRenderer(Color.RED).drawEdgeShadow(new Canvas(bitmap), new Matrix(), bounds, 4);
        assertEquals(new RectF(0, 6, 20, 20), bounds);
        assertEquals(0, Color.alpha(bitmap.getPixel(10, 5)));
        int top = bitmap.getPixel(10, 6);
        int bottom = bitmap.getPixel(10, 19);
        assertTrue(Color.alpha(top) < 10);
        assertTrue(Color.alpha(bottom) > 55 && Color.alpha(bottom) <= 68);
        assertTrue(Color.red(bottom) > 200 && Color.green(bottom) == 0);
    }

    @Test
    public void cornerShadowGrowsTheBoundsAndLeavesTheArcClear() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        RectF bounds = new RectF(10, 10, 30, 30);
        // A corner shadow of size 5 with start angle 180 and sweep 90 grows each side by 5: 10
        // becomes 5 and 30 becomes 35. Pixels inside the arc stay transparent, while the band left
        // of the original bounds is shaded.
        new ShadowRenderer().drawCornerShadow(new Canvas(bitmap), new Matrix(), bounds, 5, 180, 90);
        assertEquals(new RectF(5, 5, 35, 35), bounds);
        assertEquals(0, Color.alpha(bitmap.getPixel(15, 15)));
        assertTrue(Color.alpha(bitmap.getPixel(8, 14)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(25, 25)));
    }

    @Test
    public void checkBoxTakesTheMaterialTintWhenAttached() {
        MaterialCheckBox box = new MaterialCheckBox(themed, null);
        // No tint is set while the box is detached. It is applied only once the box is attached to
        // a window through setContentView.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(box);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // Each state set maps to its own color in the theme tint: enabled and checked, enabled
        // alone, and checked alone.
        assertEquals(0xFF03DAC6, tint.getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{android.R.attr.state_checked}, 0));
        box.setUseMaterialThemeColors(false);
        // Turning off theme colors removes the tint again instead of leaving the last one.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void badgesSurviveSaveAndRestoreAndSitOnTheirAnchor() {
        BadgeDrawable badge = BadgeDrawable.create(themed);
        badge.setNumber(7);
        SparseArray<BadgeDrawable> badges = new SparseArray<>();
        badges.put(3, badge);
        // A round trip through the saved-state form keeps both the key 3 and the badge number 7.
        SparseArray<BadgeDrawable> restored =
                BadgeUtils.createBadgesFromState(themed, BadgeUtils.saveBadgeStates(badges));
        assertEquals(7, restored.get(3).getNumber());

        FrameLayout anchor = new FrameLayout(themed);
        // The anchor is laid out with a non-zero size so attaching can compute non-empty bounds
        // for the badge.
        anchor.layout(0, 0, 40, 20);
        BadgeUtils.attachBadge(badge, anchor, null);
        assertNotNull(badge.getCallback());
        assertTrue(!badge.getBounds().isEmpty());
        // Detaching clears the badge's callback that attaching set.
        BadgeUtils.detachBadge(badge, anchor, null);
        assertNull(badge.getCallback());

        Rect rect = new Rect();
        // Centers on (10, 10) with half-width 4 and half-height 3, giving left 6, top 7, right 14
        // and bottom 13.
        BadgeUtils.setRectCentered(rect, 10, 10, 4, 3);
        assertEquals(new Rect(6, 7, 14, 13), rect);
    }

    @Test
    public void tintFilterUsesTheColorForTheDrawablesState() {
        ColorStateList pressedRed = new ColorStateList(new int[][]{{android.R.attr.state_pressed}}, new int[]{Color.RED});
        ColorDrawable drawable = new ColorDrawable();
        // In its default state the drawable matches no entry in the list, so the filter uses a
        // transparent color. After it enters the pressed state, the filter uses red. A null tint
        // list gives a null filter.
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN),
                DrawableTints.createTintFilter(drawable, pressedRed, PorterDuff.Mode.SRC_IN));
        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN),
                DrawableTints.createTintFilter(drawable, pressedRed, PorterDuff.Mode.SRC_IN));
        assertNull(DrawableTints.createTintFilter(drawable, null, PorterDuff.Mode.SRC_IN));
    }
}
