package app.res.ids;

/**
 * Plain int constants, so callers inline these values when they are compiled.
 */
public abstract class ViewIds {
    public static final int PLAYER_VIEW_ID = 2131362057;
    public static final int CONTROLS_VIEW_ID = 2131362474;
}
