package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.g_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.l_2;

import app.resources2.AttrIds;
import app.resources2.StyleIds;
import app.resources2.StyleableIds;

import colors.ThemeColors;

import typedvalues.ColorStateLists;

public class MaterialCheckBox extends g_2 {

    private static final int DEF_STYLE_RES = StyleIds.checkBoxWidget;

    /**
     * Row order must match the tintColors indexes. A negated attribute means the state must be
     * absent. ColorStateList takes the first matching row.
     */
    private static final int[][] TINT_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // Falls back to the theme's checkboxStyle as the default style attribute.
        this(context, attrs, AttrIds.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view and then reused, so later theme changes do not reach the cached
        // list.
        if (this.materialTintList == null) {
            final int[][] stateSet = TINT_STATES;
            int[] tintColors = new int[stateSet.length];

            int defColor = ThemeColors.resolve(this, AttrIds.colorActivated);
            int selected = ThemeColors.resolve(this, AttrIds.colorSurface);
            int normal = ThemeColors.resolve(this, AttrIds.colorOnSurface);

            // Enabled and checked uses the activated color at alpha 1.0, combined with the surface
            // color.
            tintColors[0] = ThemeColors.layer(selected, defColor, 1.0f);
            // Enabled and unchecked uses the on-surface color at 0.54. Both disabled rows use
            // 0.38, so checked and unchecked look the same when disabled.
            tintColors[1] = ThemeColors.layer(selected, normal, 0.54f);
            tintColors[2] = ThemeColors.layer(selected, normal, 0.38f);
            tintColors[3] = ThemeColors.layer(selected, normal, 0.38f);

            this.materialTintList = new ColorStateList(stateSet, tintColors);
        }
        return this.materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.useMaterialThemeColors && c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            c_2.c(this, getMaterialThemeColorsTintList());
        } else {
            c_2.c(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(l_2.f(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context context2 = getContext();
        final TypedArray a = l_2.k(
                context2,
                attrs,
                StyleableIds.checkBox,
                defStyleAttr,
                DEF_STYLE_RES
        );

        // An explicit buttonTint attribute is applied here, during construction.
        if (a.hasValue(StyleableIds.checkBoxButtonTint)) {
            c_2.c(
                    this,
                    ColorStateLists.fromAttributes(context2, a, StyleableIds.checkBoxButtonTint)
            );
        }

        // The flag is only stored here. The material tint is applied later, in onAttachedToWindow.
        useMaterialThemeColors = a.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);

        // Recycled after the last read; the TypedArray must not be used afterwards.
        a.recycle();
    }
}
