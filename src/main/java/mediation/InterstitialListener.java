/*
 * Receives events from a mediated interstitial adapter. Load failures arrive as an int code, while
 * show failures carry an AdError, so the two kinds are handled separately.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import com.google.android.gms.ads.AdError;

@SuppressWarnings("unused")
public interface InterstitialListener {

    void onAdFailedToLoad(final MediationInterstitialAdapter adapter, final int code);

    void onAdFailedToShow(final MediationInterstitialAdapter adapter, final AdError error);

    void onAdLoaded(final MediationInterstitialAdapter adapter);

    void onAdClicked(final MediationInterstitialAdapter adapter);

    void onAdClosed(final MediationInterstitialAdapter adapter);

}
