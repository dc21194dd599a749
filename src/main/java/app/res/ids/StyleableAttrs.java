/*
 * Collects attribute-id arrays and named int constants. The arrays mix platform android.R.attr ids
 * with literal ids, and the named constants take the values 0, 1 and 2.
 */
package app.res.ids;

public abstract class StyleableAttrs {
    public static final int ATTR_TOP = 0;
    public static final int ATTR_MIDDLE = 1;
    public static final int ATTR_BOTTOM = 2;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * The platform color, alpha and lStar ids, followed by two literal ids.
     */
    public static final int[] ATTRS_ROOT = {
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            2130968621,
            2130968998
    };

    public static final int[] ATTRS_ITEM = {
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897
    };

    /**
     * The platform font attributes font, fontWeight, fontStyle, ttcIndex and
     * fontVariationSettings, followed by five literal ids.
     */
    public static final int[] ATTRS_CONTAINER = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            2130968889,
            2130968899,
            2130968900,
            2130968901,
            2130969332
    };

    public static final int[] ATTRS_FRAME = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };

    public static final int[] ATTRS_LIST = {android.R.attr.name, android.R.attr.tag};

    /**
     * Twelve platform gradient attributes: start, center and end colors, type, center point,
     * radius, tile mode, and start and end coordinates.
     */
    public static final int[] ATTRS_SHAPE = {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
    };

    /**
     * A color and an offset, in that order.
     */
    public static final int[] ATTRS_PAIR = {android.R.attr.color, android.R.attr.offset};
}
