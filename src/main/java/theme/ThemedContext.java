/*
 * Wraps a context so that resources and inflated views resolve attributes from the given theme,
 * while other calls go to the base.
 */
package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context that applies the given theme over its base, as the dialogs are built with. */
public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
