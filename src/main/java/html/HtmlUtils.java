/*
 * Parses HTML into a Spanned using the platform's legacy mode for block spacing.
 */
package html;

import android.text.Html;
import android.text.Spanned;

/** Turns a piece of HTML into styled text. */
public abstract class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
