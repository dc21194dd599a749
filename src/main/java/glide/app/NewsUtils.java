/*
 * Static helpers for a news screen: tinting a TextView's selection, picking an image URL from a
 * comma-separated list, mapping section, topic and category numbers to icons or labels, and
 * turning timestamps in seconds into relative, full-date or year text. The only shared state is
 * yearFormat, which formatYear creates on first use and reuses, so getRelativeTime's year output
 * keeps the locale seen on that first call.
 */
package glide.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.lorlevex.news.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

///////////////////////////////////////
// NEWS UTILS
///////////////////////////////////////

public abstract class NewsUtils {

    /**
     * Sets a highlight at alpha 40 of 255 with the color's red, green and blue, then reaches into
     * the TextView's private editor by reflection to swap each selection handle for a tinted copy.
     * Any exception, such as a missing private field or a null editor, ends the attempt silently;
     * the highlight set first stays, and handles already tinted keep their tint.
     */
    public static void tintSelection(Context context, TextView view, int color) {
        // Translucent version of the color for the highlight
        view.setHighlightColor(Color.argb(40, Color.red(color), Color.green(color), Color.blue(color)));

        // Attempt to tint the selection handle drawables
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            if (!editorField.isAccessible())
                editorField.setAccessible(true);
            Object editor = editorField.get(view);
            Class clazz = editor.getClass();

            // Handle drawables held by the editor
            String[] fieldName = "mSelectHandleLeft,mSelectHandleRight,mSelectHandleCenter".split(",");

            Field drawableField;
            // Resource ids held by the TextView, used when the editor has no drawable yet
            String drawableResName = "mTextSelectHandleLeftRes,mTextSelectHandleRightRes,mTextSelectHandleRes";

            String[] drawableResNames = drawableResName.split(",");
            // Index i pairs each editor handle field with the TextView resource-id field at the
            // same position in the other list, so both lists must keep the same length and order.
            for (int i = 0; i < fieldName.length; i++) {
                String handleDrawableField = fieldName[i];
                String handleResName = drawableResNames[i];

                drawableField = clazz.getDeclaredField(handleDrawableField);
                if (!drawableField.isAccessible())
                    drawableField.setAccessible(true);
                Drawable drawable = (Drawable) drawableField.get(editor);

                if (drawable == null) {
                    Field drawableResField = TextView.class.getDeclaredField(handleResName);
                    if (!drawableResField.isAccessible())
                        drawableResField.setAccessible(true);
                    drawable = context.getDrawable(drawableResField.getInt(view));
                }

                if (drawable != null) {
                    // mutate gives this drawable its own state so the filter does not reach other
                    // views sharing it; SRC_IN paints the handle's shape in the color, and the
                    // result is written back into the editor field even when it came from the
                    // resource id.
                    Drawable tintedDrawable = drawable.mutate();
                    tintedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    drawableField.set(editor, tintedDrawable);
                }
            }
        } catch (Exception ignored) {
        }
    }

    // Takes a list of comma separated urls and returns the first one if it looks like an image,
    // otherwise the whole input
    public static String firstImageUrl(String urlList) {
        if (urlList == null)
            return "";
        // Keeps the text before the first comma, URL-decodes it and cuts at the first space;
        // "img/a.jpg 600w,img/b.png" gives "img/a.jpg", which passes the check and is returned. An
        // empty input gives an empty candidate that fails, so the input itself comes back.
        String image = Uri.decode(urlList.split(",")[0]).split(" ")[0];
        return isImageUrl(image) ? image : urlList;
    }

    /**
     * Case-sensitive substring test anywhere in the string, so "x.JPG" or "x.jpeg" fails while any
     * text containing "png" passes.
     */
    static boolean isImageUrl(String url) {
        return url.contains("jpg") ||
                url.contains("png") ||
                url.contains("gif");
    }

    // Return the icon for the section
    public static int getSectionIcon(int section) {
        // Unlisted section numbers fall back to the default icon.
        switch (section) {
            case 10:
                return R.drawable.ic_section_opinion;
            case 28:
                return R.drawable.ic_section_president;
            case 30:
                return R.drawable.ic_section_politics;
            case 31:
                return R.drawable.ic_section_us;
            case 15:
                return R.drawable.ic_section_life;
            case 16:
                return R.drawable.ic_section_china;
            case 17:
                return R.drawable.ic_section_world;
            case 18:
                return R.drawable.ic_section_business;
            case 19:
                return R.drawable.ic_section_science;
            case 20:
                return R.drawable.ic_section_health;
            case 21:
                return R.drawable.ic_section_arts;
            case 22:
                return R.drawable.ic_section_entertainment;
            default:
                return R.drawable.ic_section_default;
        }
    }
    // Return the icon for the topic
    public static int getTopicIcon(int topic) {
        // Topics reuse the section icons under their own numbering: topic 6 and section 16 both
        // give the china icon, and unlisted topics get the default.
        switch (topic) {
            case 6:
                return R.drawable.ic_section_china;
            case 14:
                return R.drawable.ic_section_us;
            case 22:
                return R.drawable.ic_section_opinion;
            case 26:
                return R.drawable.ic_section_business;
            case 35:
                return R.drawable.ic_section_science;
            case 47:
                return R.drawable.ic_section_arts;
            case 50:
                return R.drawable.ic_section_entertainment;
            case 53:
                return R.drawable.ic_section_health;
            case 7026:
                return R.drawable.ic_section_politics;
            case 89904:
                return R.drawable.ic_section_world;
            case 98891:
                return R.drawable.ic_section_life;
            case 100081:
                return R.drawable.ic_section_president;
            default:
                return R.drawable.ic_section_default;
        }
    }

    private static SimpleDateFormat yearFormat;

    // Formats a time (in seconds) relative to now
    public static String getRelativeTime(Context context, long utcPosted) {
        long time = System.currentTimeMillis() / 1000;
        // Current time is in seconds; a posted value more than 60,000 seconds (about 16.7 hours)
        // ahead is taken as milliseconds and scaled down, since a millisecond timestamp is roughly
        // a thousand times larger.
        if (time - utcPosted < -60 * 1000)
            utcPosted /= 1000;  // Far in the future, so treat it as milliseconds
        long minutes = (time - utcPosted) / 60;
        // Bands use whole-number division in turn: 200 minutes gives 3 hours; 11,000 minutes gives
        // 7 days, as 7 still counts as days; 11,520 minutes gives 8 days, which becomes 1 week; 52
        // weeks is the last weekly value before the year alone is shown.
        if (minutes < 60)
            return String.format(context.getString(R.string.time_minutes_ago), minutes);
        long hours = minutes / 60;
        if (hours < 24)
            return String.format(context.getString(R.string.time_hours_ago), hours);
        long days = minutes / 1440;
        if (days <= 7)
            return String.format(context.getString(R.string.time_days_ago), days);
        long weeks = minutes / 10080;
        if (weeks < 53)
            return String.format(context.getString(R.string.time_weeks_ago), weeks);
        return formatYear(context, utcPosted);
    }


    // Returns a category name for the category number
    public static String getCategoryName(int category) {
        // The default branch sits mid-switch, which does not change matching: any number without a
        // case label, such as 2, returns an empty string.
        switch (category) {
            case 0:
                return "LEAD STORIES";
            case 1:
                return "LEAD RELATED STORIES";
            case 3:
                return "TOP NEWS";
            case 5:
                return "LINK";
            case 6:
                return "FEATURED VIDEO";
            case 15:
                return "SLICE OF LIFE";
            case 16:
                return "CHINA";
            case 17:
                return "WORLD";
            case 18:
                return "BUSINESS";
            case 19:
                return "SCIENCE TECH";
            case 20:
                return "HEALTH";
            case 21:
                return "ARTS";
            case 22:
                return "ENTERTAINMENT";
            case 23:
                return "VIDEO";
            default:
                return "";
            case 26:
                return "SPECIAL SERIES";
            case 27:
                return "SPECIAL COVERAGE";
            case 28:
                return "TRUMP PRESIDENCY";
            case 29:
                return "FEATURED";
            case 30:
                return "POLITICS";
            case 31:
                return "U.S. NEWS";
            case 10:
                return "OPINION";
            case 12:
                return "EDITOR'S PICKS";
        }
    }

    // Formats a time (in seconds) with the app's full date pattern
    public static String formatFullDate(Context context, long date) {
        // A new formatter is built on each call with the resource pattern and the default locale,
        // and the seconds value is scaled to milliseconds for Date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                context.getString(R.string.full_date_format));
        return dateFormat.format(new Date(date * 1000));
    }

    private static Locale getLocale(Context context) {
        // From API 24 the first entry of the configuration's locale list is used; older versions
        // read the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().getLocales().get(0);
        else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    private static String formatYear(Context context, long utc) {
        // The locale is read only on the first call; later calls reuse the cached formatter even
        // if the configuration locale changes.
        if (yearFormat == null) {
            Locale locale = getLocale(context);
            yearFormat = new SimpleDateFormat("yyyy", locale);
        }
        return yearFormat.format(new Date(utc * 1000));
    }

}
