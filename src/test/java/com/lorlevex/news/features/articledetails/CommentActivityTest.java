/*
 * Checks that CommentActivity, opened through its static start helper from a bare host activity,
 * shows the given title in its toolbar and loads the given URL into its WebView. The start intent
 * is not delivered to a real activity. It is read back from the caller's shadow and then used to
 * build the page under Robolectric.
 */
package com.lorlevex.news.features.articledetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlevex.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void commentPageLoadsTheGivenUrlUnderThePostTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.start(caller, "https://comments.example/c.html?aid=7", "A post", null, "7");
        // start only records the intent on the caller, so the page is built from this captured
        // intent, with whatever extras start put in it.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        assertEquals("A post", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://comments.example/c.html?aid=7", shadowOf(webView).getLastLoadedUrl());
    }
}
