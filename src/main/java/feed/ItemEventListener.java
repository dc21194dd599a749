package feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * What a post list reports to its host: clicks on a row's player, title or image, its action bar,
 * the ad slots it binds and the progress its players saved.
 */
public interface ItemEventListener {
    void onItemClick(RecyclerView.ViewHolder holder, View view, PostItem item, int position);

    void onProgressChanged(long postId, long position);

    void onAdViewAttached(FrameLayout frameLayout, AdManagerAdView adView, int position);

    /** Action bar: 0 like, 1 share, 2 comment. */
    void onItemAction(int position, int action);

    void onItemSelected(PostItem item);

    void onItemViewed(PostItem item);

    /* The names the adapters call these under. */

    default void onPlayClicked(RecyclerView.ViewHolder holder, View view, PostItem item, int position) {
        onItemClick(holder, view, item, position);
    }

    default void onVideoClick(RecyclerView.ViewHolder holder, View view, PostItem item, int position) {
        onItemClick(holder, view, item, position);
    }

    default void onProgress(long postId, long position) {
        onProgressChanged(postId, position);
    }

    default void onAdBound(FrameLayout frameLayout, AdManagerAdView adView, int position) {
        onAdViewAttached(frameLayout, adView, position);
    }

    default void onBindAd(FrameLayout frameLayout, AdManagerAdView adView, int position) {
        onAdViewAttached(frameLayout, adView, position);
    }

    default void onTitleClick(PostItem item) {
        onItemSelected(item);
    }

    default void onImageClick(PostItem item) {
        onItemViewed(item);
    }

    default void onItemClick(PostItem item) {
        onItemSelected(item);
    }

    default void onPostClick(PostItem item) {
        onItemSelected(item);
    }

    default void onItemAction(PostItem item) {
        onItemViewed(item);
    }
}
