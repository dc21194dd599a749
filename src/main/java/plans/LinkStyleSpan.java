package plans;

import android.text.style.UnderlineSpan;

/**
 * Draws a link phrase of the plan terms underlined.
 */
public class LinkStyleSpan extends UnderlineSpan {
}
