/*
 * Drives LiveVideoActivity under Robolectric with services taken from TestLocator. The first test
 * checks the toolbar title and the HTML loaded for the stream, then the order in which back
 * presses unwind: first the fullscreen video, then WebView history, then the screen itself. The
 * second test edits the seed JSON before use to remove stream_url, then checks the default title
 * and the parsed list. Each test calls TestLocator.fresh before opening the activity, so the seed
 * it sets is the one the activity reads.
 */
package com.lorlevex.news.features.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.di.TestLocator;

/** The live-video page against the server stand-in's live stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    /**
     * Starts the activity through its own start helper so the intent carries the same extras the
     * app would send. It then waits until tv_title has text, which only happens after the live
     * stream data has been applied.
     */
    private LiveVideoActivity open(String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVideoActivity.start(host, title);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        LiveVideoActivity activity = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        TestLocator.await(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        return activity;
    }

    @Test
    public void showsTheTitleLoadsTheStreamPageAndBackLeavesFullscreenThenHistoryThenTheScreen() {
        TestLocator.fresh();
        LiveVideoActivity activity = open("Live now");
        assertEquals("Live now", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        VideoEnabledWebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = Shadows.shadowOf(webView);
        // The stream page is loaded as inline HTML with a base URL rather than through loadUrl, so
        // the check searches the loaded data for the playlist URL.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains(
                "live.lorlevex.example/news/t0k3n1/playlist.m3u8?playsinline=0"));

        WebChromeClient chrome = web.getWebChromeClient();
        View video = new View(activity);
        // Calling onShowCustomView directly acts as the page entering fullscreen video, with an
        // empty callback. web_layout is visible right after it.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_layout).getVisibility());
        // History is made available before the first back press. goBack staying at 0 then proves
        // that leaving fullscreen takes precedence over going back in the page.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.web_layout).getVisibility());
        assertEquals(0, web.getGoBackInvocations());
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, a back press finishes the activity instead of calling goBack.
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAVideoUrlListsTheParsedStreamUnderTheDefaultTitle() {
        // The lambda receives the seed JSON, and removing stream_url from live_stream sends the
        // activity down its no-video branch.
        TestLocator.fresh(seed -> seed.getAsJsonObject("live_stream").remove("stream_url"));
        // A null title makes the toolbar fall back to the our_news_label string.
        LiveVideoActivity activity = open(null);
        assertEquals(activity.getString(R.string.our_news_label),
                ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_video_view).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_article_list);
        // The expected count follows from the seeded live_stream data, so changing the seed
        // changes this number.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
