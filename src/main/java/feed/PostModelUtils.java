/*
 * Static helpers that give a PostItem's fallback values; most ignore the item and return null or
 * false, while getResumePosition gives its publish time and getSummary its author names.
 */
package feed;

import app.data.entity.PostStats;

/**
 * What a PostItem without its own data for a member gives: no stats, no display time, no partner,
 * not bookmarked; the resume position is the publish time and the summary the author names.
 */
public abstract class PostModelUtils {
    /**
     * Returns the publish time, not a playback point; both are longs, so callers see no type
     * difference.
     */
    public static long getResumePosition(PostItem item) {
        return item.getPublishTime();
    }

    public static PostStats getStats(PostItem item) {
        return null;
    }

    public static String getDisplayTime(PostItem item) {
        return null;
    }

    public static String getSummary(PostItem item) {
        return item.getAuthorNames();
    }

    public static boolean isBookmarked(PostItem item) {
        return false;
    }

    public static boolean isPartnerPost(PostItem item) {
        return false;
    }

    public static String getPublisherIconUrl(PostItem item) {
        return null;
    }

    public static String getPublisher(PostItem item) {
        return null;
    }
}
