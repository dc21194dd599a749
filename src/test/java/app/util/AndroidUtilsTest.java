/*
 * Checks AndroidUtils.formatCount's short number strings and that createNotificationChannel
 * registers the channel with id "EET", using the app's own name and description strings.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.lorlevex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    @Test
    public void countsKeepTheirTenth() {
        // Below 1000 the number prints unchanged, and 1000 prints as "1K" with no ".0".
        assertEquals("999", AndroidUtils.formatCount(999));
        assertEquals("1K", AndroidUtils.formatCount(1000));
        assertEquals("1.3K", AndroidUtils.formatCount(1300));
        assertEquals("4.1K", AndroidUtils.formatCount(4100));
        // 1999 gives "1.9K", not "2K", so the tenth is cut off rather than rounded.
        assertEquals("1.9K", AndroidUtils.formatCount(1999));
        assertEquals("2.3M", AndroidUtils.formatCount(2300000));
        // 12345678 gives "12M", so at two digits the tenth is dropped, while 2300000 keeps it as
        // "2.3M".
        assertEquals("12M", AndroidUtils.formatCount(12345678));
    }

    @Test
    public void notificationChannelTakesTheAppsOwnNameAndDescription() {
        Context context = RuntimeEnvironment.getApplication();
        AndroidUtils.createNotificationChannel(context);
        // The channel is looked up by the id "EET" and must exist once createNotificationChannel
        // has run.
        NotificationChannel channel = context.getSystemService(NotificationManager.class).getNotificationChannel("EET");
        assertEquals(context.getString(R.string.notification_channel_name), channel.getName().toString());
        assertEquals(context.getString(R.string.notification_channel_description), channel.getDescription());
    }
}
