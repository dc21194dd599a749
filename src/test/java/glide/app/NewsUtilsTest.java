/*
 * Checks static news helpers: relative-time phrases, icon lookup for section and topic ids with a
 * shared default, category names, extracting the first image URL from a source-set string, and a
 * Glide downsample strategy that switches between DEFAULT and FIT_CENTER scaling.
 */
package glide.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.lorlevex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsUtilsTest {

    @Test
    public void relativeTimeCountsMinutesHoursDaysWeeksFromSecondsOrMillis() {
        Context context = RuntimeEnvironment.getApplication();
        // Time in seconds. The next line passes the same instant in milliseconds and expects the
        // same text, so getRelativeTime accepts either unit.
        long now = System.currentTimeMillis() / 1000;
        // 150 seconds is 2.5 minutes and reads as "2 minutes ago", so partial units are dropped.
        assertEquals("2 minutes ago", NewsUtils.getRelativeTime(context, now - 150));
        assertEquals("2 minutes ago", NewsUtils.getRelativeTime(context, (now - 150) * 1000));
        assertEquals("3 hours ago", NewsUtils.getRelativeTime(context, now - 3 * 3600));
        // Seven days and one hour still reads "7 days ago". Fifteen days reads "2 weeks ago",
        // since 15 / 7 gives 2 once the remainder is dropped.
        assertEquals("7 days ago", NewsUtils.getRelativeTime(context, now - 7 * 86400 - 3600));
        assertEquals("2 weeks ago", NewsUtils.getRelativeTime(context, now - 15 * 86400));
    }

    @Test
    public void sectionsAndTopicsShareTheirIconsAndUnknownOnesGetTheDefault() {
        assertEquals(R.drawable.ic_section_arts, NewsUtils.getSectionIcon(21));
        assertEquals(R.drawable.ic_section_arts, NewsUtils.getTopicIcon(47));
        assertEquals(R.drawable.ic_section_world, NewsUtils.getTopicIcon(89904));
        // An id with no mapping falls back to the default section icon.
        assertEquals(R.drawable.ic_section_default, NewsUtils.getSectionIcon(999));
        assertEquals("POLITICS", NewsUtils.getCategoryName(30));
        // An id with no category name gives an empty string rather than null.
        assertEquals("", NewsUtils.getCategoryName(2));
    }

    @Test
    public void firstImageUrlTakesTheFirstImageOfASourceSet() {
        // Keeps the first entry before the comma and drops its encoded width descriptor. When the
        // first entry is not an image, as in the next line, the whole input comes back unchanged.
        // A null input gives an empty string.
        assertEquals("a.jpg", NewsUtils.firstImageUrl("a.jpg%20480w,b.png"));
        assertEquals("a.html,b.png", NewsUtils.firstImageUrl("a.html,b.png"));
        assertEquals("", NewsUtils.firstImageUrl(null));
    }

    @Test
    public void strategyScalesLargeSourcesLikeDefaultOthersLikeFitCenter() {
        // Each case compares scale factors exactly, with a delta of 0. The first source must scale
        // like Glide's DEFAULT strategy and the second like FIT_CENTER.
        assertEquals(DownsampleStrategy.DEFAULT.getScaleFactor(800, 600, 400, 200),
                StrategyHolder.strategy.getScaleFactor(800, 600, 400, 200), 0f);
        assertEquals(DownsampleStrategy.FIT_CENTER.getScaleFactor(800, 200, 400, 300),
                StrategyHolder.strategy.getScaleFactor(800, 200, 400, 300), 0f);
    }
}
