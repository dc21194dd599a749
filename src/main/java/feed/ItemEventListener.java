/*
 * Callback interface a post list uses to pass row events up to its host, which decides how to act
 * on each; PostAdapter reports only onItemSelected.
 */
package feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * What a post list reports to its host: clicks on a row's player or title, its action bar and
 * bookmark button, the ad slots it binds and the progress its players saved.
 */
public interface ItemEventListener {
    void onItemClick(RecyclerView.ViewHolder holder, View view, PostItem item, int position);

    /**
     * postId names the post and position is the playback point its player saved.
     */
    void onProgressChanged(long postId, long position);

    void onAdViewAttached(FrameLayout frameLayout, AdManagerAdView adView, int position);

    /** Action bar: 0 like, 1 share, 2 comment. */
    void onItemAction(int position, int action);

    void onItemSelected(PostItem item);

    void onBookmarkClick(PostItem item);
}
