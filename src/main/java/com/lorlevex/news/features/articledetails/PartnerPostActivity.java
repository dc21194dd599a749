/*
 * Shows a web page under a custom toolbar title: start packs the address and title into Intent
 * extras, and onCreate reads them back by the same keys to fill the title view and load the
 * WebView. The Up arrow closes the screen.
 */
package com.lorlevex.news.features.articledetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorlevex.news.R;

/**
 * Shows a partner page: the given address in a WebView under the given title.
 */
public class PartnerPostActivity extends AppCompatActivity {

    /**
     * Extras hold plain strings; a null url or title is stored as null and read back as null in
     * onCreate.
     */
    public static void start(Context context, String url, String imageUrl, String title) {
        context.startActivity(new Intent(context, PartnerPostActivity.class)
                .putExtra("extra_url", url)
                .putExtra("extra_toolbar_title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above;
        // the built-in title is hidden so only tv_toolbar_title shows text.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText(getIntent().getStringExtra("extra_toolbar_title"));

        WebView webView = findViewById(R.id.web_view);
        // Pages and their links open inside the view; the comment pages need JavaScript.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this activity rather than going to a parent screen, so the user returns to
        // whatever started it; true marks the event handled.
        finish();
        return true;
    }
}
