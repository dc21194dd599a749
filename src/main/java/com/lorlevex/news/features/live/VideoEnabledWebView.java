/*
 * A plain WebView subclass with only the inflation constructor, so it can be declared in a layout
 * and handed to VideoEnabledWebChromeClient.
 */
package com.lorlevex.news.features.live;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of the live-video page; its VideoEnabledWebChromeClient shows videos full screen. */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
