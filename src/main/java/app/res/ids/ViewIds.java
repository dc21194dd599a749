/*
 * Names two view resource ids as constants for use outside the generated R class.
 */
package app.res.ids;

import com.lorlevex.news.R;

public abstract class ViewIds {
    public static final int PLAYER_VIEW_ID = R.id.player_view_id;
    public static final int CONTROLS_VIEW_ID = R.id.controls_view_id;
}
