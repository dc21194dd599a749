/*
 * A check box that can tint its button with colors taken from the Material theme. The constructor
 * themes the context with the default checkbox style, applies an explicit buttonTint attribute
 * when one is present, and records useMaterialThemeColors. When that flag is set, the theme-based
 * list is applied on attach only if no tint exists yet, so an XML buttonTint wins.
 * setUseMaterialThemeColors applies or clears the tint at once and builds the cached list lazily.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import com.lorlevex.news.R;

public class MaterialCheckBox extends AppCompatCheckBox {

    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Order matters: a ColorStateList uses the first entry matching the view state, and row i here
     * pairs with tintColors[i]. A negative id means the state must be absent, so the rows cover
     * enabled checked, enabled unchecked, disabled checked and disabled unchecked.
     */
    private static final int[][] TINT_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first request and reused by every later call.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            final int[][] stateSet = TINT_STATES;
            int[] tintColors = new int[stateSet.length];

            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

            // layer draws the second color over colorSurface at the given alpha. The enabled
            // checked state gets colorControlActivated at full alpha, enabled unchecked gets
            // colorOnSurface at 0.54, and both disabled states get colorOnSurface at 0.38.
            tintColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            tintColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            this.materialTintList = new ColorStateList(stateSet, tintColors);
        }
        return this.materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A non-null button tint here means one was already set, for example from buttonTint in
        // the constructor, so it is left alone.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears every button tint, including one that came from buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The themed context is built before super runs so the view resolves against the default
        // checkbox style; getContext() afterwards returns that themed context.
        super(ThemeEnforcement.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context themedContext = getContext();
        final TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                attrs,
                R.styleable.MaterialCheckBox,
                defStyleAttr,
                DEF_STYLE_RES
        );

        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(themedContext, a, R.styleable.MaterialCheckBox_buttonTint)
            );
        }

        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

        // The TypedArray is recycled only after every value has been read from it.
        a.recycle();
    }
}
