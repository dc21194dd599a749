/*
 * Shows one live stream. A view model loads the stream, and its observer does one of two things:
 * if the stream has a video URL, it embeds it as an iframe page in a WebView that can go
 * fullscreen; if not, it fills a RecyclerView with article items built from the stream. The chrome
 * client's fullscreen callback switches window flags and collapses or expands the app bar. Back
 * presses go first to that client, then to the WebView history, then to the activity. The WebView
 * is paused and resumed along with the activity.
 */
package com.lorlevex.news.features.live;

import app.model.LiveStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.ArticleAdapter;

import glide.app.GlideApp;

import app.di.ServiceLocator;

import stream.LiveStreamParser;
import stream.LiveStreamViewModel;

import java.util.ArrayList;

import feed.PostItem;

public class LiveVideoActivity extends AppCompatActivity implements ArticleAdapter.ArticleActionListener, ArticleAdapter.ItemClickListener  {
    private TextView titleView;
    private ArticleAdapter articleAdapter;
    /**
     * Starts empty and is handed to the adapter at creation, so the list shows nothing until the
     * observer supplies items.
     */
    private ArrayList articles = new ArrayList();
    private VideoEnabledWebChromeClient chromeClient;
    private AppBarLayout appBar;
    private VideoEnabledWebView webView;
    private View placeholderView;

    /**
     * Opens the screen with a toolbar title. CLEAR_TOP together with SINGLE_TOP reuses an existing
     * instance instead of stacking a second one, and closes any activities above it.
     */
    public static void start(Context context, String title) {
        context.startActivity(
                new Intent(context, LiveVideoActivity.class)
                        .putExtra("extra_toolbar_title", title)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back key, so it also leaves fullscreen
        // video first.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The chrome client gets the press first and returns true when it consumed it. Otherwise
        // the WebView steps back through its history, and the activity closes only when neither
        // applies.
        if (!chromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else{
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        Intent intent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        String title = intent.getStringExtra("extra_toolbar_title");
        // Defaults to false. start() does not put this extra, so it is only true when another
        // intent sets it. It is passed to loadStream below.
        boolean clearNotif = intent.getBooleanExtra("extra_clear_notif", false);
        // An empty or missing title falls back to the default label.
        if (!TextUtils.isEmpty(title)) {
            tvToolbarTitle.setText(title);
        } else {
            tvToolbarTitle.setText(getString(R.string.our_news_label));
        }

        // Webview setup
        webView = findViewById(R.id.web_view);
        // A black background keeps the area dark rather than white before the page draws.
        webView.setBackgroundColor(Color.BLACK);
        placeholderView = findViewById(R.id.no_video_view);

        // Chrome client setup
        ViewGroup videoLayout = findViewById(R.id.web_layout);
        // Progress updates are overridden with an empty body, so page loading progress is ignored.
        chromeClient = new VideoEnabledWebChromeClient(placeholderView, videoLayout, null, webView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };

        // Listen for full screen events
        chromeClient.setFullscreenCallback(new VideoEnabledWebChromeClient.FullscreenCallback() {
            @Override
            public void onFullscreenToggled(boolean isFullscreen) {
                if (isFullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // Fullscreen hides the status bar and keeps the screen on while video plays.
                    // The else branch clears both bits with &= ~ so other window flags stay
                    // untouched.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // collapseAndHideUi replaces this low-profile value right away with
                    // hide-navigation plus fullscreen, because setSystemUiVisibility overwrites
                    // rather than adds.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    collapseAndHideUi();
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // Restores normal system bars when fullscreen ends and expands the app bar
                    // that was collapsed on entry.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    expandAppBar();
                }

            }
        });
        webView.setWebChromeClient(chromeClient);
        // JavaScript is needed for the embedded player script. No-cache makes each load fetch the
        // page fresh.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        RecyclerView recyclerView = findViewById(R.id.rv_article_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new ArticleAdapter(this, articles, GlideApp.with(this),
                null, this, this, null);
        articleAdapter.setTextSize(18);
        articleAdapter.setImageStyle(-1);
        recyclerView.setAdapter(articleAdapter);

        titleView = findViewById(R.id.tv_title);

        // The factory from ServiceLocator builds the view model, and ViewModelProviders keeps it
        // across configuration changes.
        final LiveStreamViewModel viewModel = ViewModelProviders.of(this,
                ServiceLocator.getInstance(getApplicationContext()).getLiveStreamViewModelFactory())
                .get(LiveStreamViewModel.class);
        viewModel.init();
        // Each stream value is routed to showStream. The raw Observer delivers an Object, hence
        // the cast to LiveStream.
        viewModel.liveStream.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showStream((LiveStream) o);
            }

            void showStream(@Nullable LiveStream item) {
                // Null values are ignored, leaving the screen as it is.
                if (item == null) {
                    return;
                }
                LiveStreamParser parser = new LiveStreamParser(item);
                titleView.setText(item.title);
                String url = parser.getVideoUrl();
                if (!TextUtils.isEmpty(url)) {
                    String vimeo = "https://player.vimeo.com/";
                    // Appends playsinline=0 to the stream URL. A URL with no query ends up with
                    // ?playsinline=0, while one that already has a query gets &playsinline=0
                    // added.
                    String href = Uri.parse(url)
                            .buildUpon()
                            .appendQueryParameter("playsinline", "0")
                            .build()
                            .toString();
                    // The URL is placed inside an HTML attribute, so it is escaped first
                    String iframe = "<div style=\"padding:56.25% 0 0 0;position:relative;\"><iframe src=\"" + TextUtils.htmlEncode(href) + "\" style=\"position:absolute;top:0;left:0;width:100%;height:100%;\" frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe></div><script src=\"https://player.vimeo.com/api/player.js\"></script>";
                    // The HTML is loaded as data with the player host as its base URL. The 56.25%
                    // top padding gives the box a 16:9 shape (9/16 = 0.5625), and the absolutely
                    // positioned iframe fills it.
                    webView.loadDataWithBaseURL(vimeo, iframe, "text/html", "utf-8", null);
                } else {
                    // Without a video URL, the placeholder is hidden and the stream is shown as
                    // article items under the live-stream title. notifyDataSetChanged redraws the
                    // whole list.
                    placeholderView.setVisibility(View.GONE);
                    ArrayList streamItems = parser.buildItems(getString(R.string.live_stream_title));
                    articleAdapter.setItems(streamItems);
                    articleAdapter.notifyDataSetChanged();
                }
            }
        });
        // Starts the load once the observer is registered. The result arrives through liveStream.
        viewModel.loadStream(2299018, clearNotif);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView pause what it can, such as animations,
        // while the activity is in the background.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    private void collapseAndHideUi() {
        // Collapsing the app bar gives the video the full height, and the navigation and status
        // bars are hidden as well.
        appBar.setExpanded(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void expandAppBar() {
        appBar.setExpanded(true);
    }

    /**
     * All three adapter callbacks have empty bodies, so load-more, item and banner clicks do
     * nothing on this screen.
     */
    @Override
    public void onLoadMoreClick() {
    }

    @Override
    public void onItemClick(View view, PostItem item, int position) {
    }

    @Override
    public void onBannerClick() {
    }
}
