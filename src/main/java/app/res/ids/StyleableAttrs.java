package app.res.ids;

/**
 * Each array lists attribute ids in ascending order. A TypedArray index is a position in its
 * array, so inserting an entry shifts every later index.
 */
public abstract class StyleableAttrs {
    /**
     * These are positions into an attribute array, not attribute ids.
     */
    public static final int ATTR_TOP = 0;
    public static final int ATTR_MIDDLE = 1;
    public static final int ATTR_BOTTOM = 2;
    /**
     * These are two-state values. They share 0 and 1 with the positions above but are unrelated to
     * them.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public static final int[] ATTRS_ROOT = {
            16843173,
            16843551,
            16844359,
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

    public static final int[] ATTRS_CONTAINER = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968889,
            2130968899,
            2130968900,
            2130968901,
            2130969332
    };

    public static final int[] ATTRS_FRAME = {
            16842755,
            16842960,
            16842961
    };

    public static final int[] ATTRS_LIST = {16842755, 16842961};

    public static final int[] ATTRS_SHAPE = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] ATTRS_PAIR = {16843173, 16844052};
}
