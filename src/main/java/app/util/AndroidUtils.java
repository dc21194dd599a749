/*
 * Static helpers for Android screens: registering the notification channel, opening the
 * notification settings screen, formatting counts compactly, pulling pieces out of URLs and
 * document names, checking connectivity and whether a context can still show UI, and building a
 * plain-text share intent. No method keeps state between calls; each reads only its arguments and
 * system services.
 */
package app.util;

import com.lorlevex.news.R;

import org.jsoup.Jsoup;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lorlevex.news.db.entities.PostWrapper;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class AndroidUtils {

    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // "EET" is the channel id; notifications must name the same id to be posted to this
            // channel.
            NotificationChannel channel = new NotificationChannel("EET", name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        // API 26 and above can open the app's own notification screen. Older versions fall back to
        // the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // for Android 8 and above
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        // Request code 13 lets the activity recognise the return from settings in
        // onActivityResult.
        activity.startActivityForResult(intent, 13);
    }

    public static String formatCount(long count) {
        String formatted;
        // One decimal, truncated rather than rounded, e.g. 1999 becomes 1.9K and not 2.0K.
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.DOWN);
        if (count < 1000) {
            formatted = String.valueOf(count);
        } else if (count < 1000000) {
            formatted = df.format(count / 1000.0) + "K";
        } else if (count < 10000000) {
            formatted = df.format(count / 1000000.0) + "M";
        } else if (count < 1000000000) {
            formatted = count / 1000000 + "M";
        } else if (count < 10000000000L) {
            formatted = df.format(count / 1000000000.0) + "B";
        } else {
            formatted = count / 1000000000 + "B";
        }
        // Strips a zero decimal, e.g. 1000 gives "1.0K" and then "1K", while 5,500,000 keeps
        // "5.5M".
        if (formatted.contains(".0")) {
            formatted = formatted.replace(".0", "");
        }
        return formatted;
    }

    public static String extractSiteSuffix(String url) {
        // Returns the URL from the first occurrence of the marker string to its end. A null URL,
        // or one without the marker, gives an empty string.
        if (url != null && url.contains("lorlevex")) {
            return url.substring(url.indexOf("lorlevex"));
        }
        return "";
    }

    public static long parseTrailingId(String document) {
        // Takes the text after the last underscore and drops the final five characters, e.g.
        // "post_12345.html" yields 12345. A non-numeric middle throws NumberFormatException, and
        // with no underscore parsing starts at index 0.
        int lastIndex = document.lastIndexOf("_");
        return Long.parseLong(document.substring(lastIndex + 1, document.length() - 5));
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean outcome = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A connection that is still being set up counts as available; a missing service or no
            // active network gives false.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                outcome = true;
            }
        }

        return outcome;
    }

    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Only activities can be dead: a destroyed or finishing activity returns false, while any
        // other non-null context counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static Intent createShareIntent(PostWrapper post) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Jsoup strips markup from the title and link. Its text() normalises whitespace, so the
        // newline separator ends up as a single space.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Jsoup.parse(post.post.title + "\n" + post.post.link).text());
        return sendIntent;
    }
}
