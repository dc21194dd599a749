/*
 * Lets web video go full screen inside the activity's own layout. When the page asks for a custom
 * view, onShowCustomView hides the normal content, puts the video view into the video container
 * and reports the change; onHideCustomView undoes each step and tells the WebView through its
 * callback. videoView and videoViewCallback hold the current full-screen state, which
 * onBackPressed checks so Back leaves full screen first.
 */
package com.lorlevex.news.features.live;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video in the video layout in place of the rest of the screen, and
 * tells the FullscreenCallback when it goes in and out.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface FullscreenCallback {
        void onFullscreenToggled(boolean isFullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    /**
     * May stay null, in which case full-screen changes are not reported.
     */
    private FullscreenCallback fullscreenCallback;
    /**
     * Non-null only while a video is shown full screen; every full-screen check tests this field.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
            View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
    }

    public void setFullscreenCallback(FullscreenCallback callback) {
        fullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the normal content's layout size while the video covers
        // it.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenToggled(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns early when nothing is shown, such as a second hide request, which would
        // otherwise call a null videoViewCallback.
        if (videoView == null) {
            return;
        }
        activityVideoView.removeView(videoView);
        activityVideoView.setVisibility(View.GONE);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // Tells the WebView the custom view is gone so the page can leave its own full-screen
        // mode.
        videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenToggled(false);
        }
    }

    /** Leaves full screen when a video shows there; returns whether it did. */
    public boolean onBackPressed() {
        if (videoView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
