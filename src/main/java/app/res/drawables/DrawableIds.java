/*
 * Gives two drawable resource ids fixed names for use elsewhere.
 */
package app.res.drawables;

import com.lorlevex.news.R;

public abstract class DrawableIds {
    public static final int ICON_ONE = R.drawable.icon_one;
    public static final int ICON_TWO = R.drawable.icon_two;
}
