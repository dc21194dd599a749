/*
 * Holds the two views an ad row needs, the frame at R.id.ad_container and the ad view at
 * R.id.ad_view, found once when the holder is built.
 */
package app.feed.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;

public class AdHolder extends RecyclerView.ViewHolder {
    public FrameLayout adFrame;
    public AdManagerAdView adView;

    public AdHolder(View itemView) {
        super(itemView);
        adFrame = itemView.findViewById(R.id.ad_container);
        adView = itemView.findViewById(R.id.ad_view);
    }
}
