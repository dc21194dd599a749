/*
 * Receives lifecycle events from a mediated banner, each tagged with the MediationBannerAdapter
 * that raised it. Failures arrive as an AdError and app events as a key and a value string.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import com.google.android.gms.ads.AdError;

@SuppressWarnings("unused")
public interface BannerListener {

    void onAdLoaded(final MediationBannerAdapter adapter);

    void onAdClosed(final MediationBannerAdapter adapter);

    void onAdOpened(final MediationBannerAdapter adapter);

    void onAdClicked(final MediationBannerAdapter adapter);

    void onAppEvent(final MediationBannerAdapter adapter, final String key, final String value);

    void onAdFailedToLoad(final MediationBannerAdapter adapter, final AdError error);
}
