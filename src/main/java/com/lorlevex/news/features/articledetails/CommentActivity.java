/*
 * Opens a post's comment page in the partner-page screen it extends, so it gets the same toolbar
 * title and WebView loading.
 */
package com.lorlevex.news.features.articledetails;

import android.content.Context;
import android.content.Intent;

/**
 * Shows a post's comment page under the post's title.
 */
public class CommentActivity extends PartnerPostActivity {

    public static void start(Context context, String url, String title, String mediaUrl, String postId) {
        // The extra keys must match the ones PartnerPostActivity.onCreate reads back.
        context.startActivity(new Intent(context, CommentActivity.class)
                .putExtra("extra_url", url)
                .putExtra("extra_toolbar_title", title));
    }
}
