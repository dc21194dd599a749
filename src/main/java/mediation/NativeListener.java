/*
 * Receives events from a mediated native ad adapter. A loaded ad arrives either bare through
 * onAdLoaded or with its NativeAdMapper through onAdLoadedMapped. Impressions and app events also
 * pass the CustomNativeAd involved, and failures pass an AdError.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import com.google.android.gms.ads.AdError;

import nativead.CustomNativeAd;

@SuppressWarnings("unused")
public interface NativeListener {

    void onAdLoaded(final MediationNativeAdapter adapter);

    void onAppEvent(final MediationNativeAdapter adapter, final CustomNativeAd customAd, final String custom);

    void onAdClosed(final MediationNativeAdapter adapter);

    void onAdLoadedMapped(final MediationNativeAdapter adapter, final NativeAdMapper mapper);

    void onAdOpened(final MediationNativeAdapter adapter);

    void onAdFailedToLoad(final MediationNativeAdapter adapter, final AdError error);

    void onAdImpression(final MediationNativeAdapter adapter, final CustomNativeAd customAd);

    void onAdClicked(final MediationNativeAdapter adapter);
}
