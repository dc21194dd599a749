package app.res.drawables;

/**
 * Plain int constants, so callers inline these values when they are compiled.
 */
public abstract class DrawableIds {
    public static final int ICON_ONE = 2131230813;
    public static final int ICON_TWO = 2131230814;
}
