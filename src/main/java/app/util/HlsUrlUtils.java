/*
 * Rewrites video asset URLs into HLS playlist URLs, extracts YouTube video ids with a regex, and
 * detects YouTube URLs by substring.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HlsUrlUtils {
    public static String toPlaylistUrl(String url) {
        // Only non-empty URLs under the assets prefix that are not YouTube links are rewritten;
        // null, empty and all other URLs are returned unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("https://www.youmaker.com/assets/") && !isYoutubeUrl(url)) {
            int lastSlash = url.lastIndexOf("/");
            if (lastSlash <= 0) {
                return null;
            }
            else {
                // The segment between the last two slashes names the asset, e.g. prefix +
                // "abc/720.mp4" becomes prefix + "abc/playlist.m3u8".
                int secondToLastSlash = url.substring(0, lastSlash).lastIndexOf("/");
                if (secondToLastSlash <= 0) {
                    return null;
                }
                String videoRes = url.substring(secondToLastSlash + 1, lastSlash);
                return "https://www.youmaker.com/assets/" + videoRes + "/playlist.m3u8";
            }
        }
        return url;
    }

    public static String extractYoutubeId(String videoUrl) {
        String pattern = "http(?:s)?://(?:m.)?(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?(?:feature=youtu.be&)?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)";

        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(videoUrl);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    public static boolean isYoutubeUrl(String url) {
        return url.contains("youtube.com") || url.contains("youtu.be");
    }
}
