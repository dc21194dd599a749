// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (not served on Maven Central): the adapter type its listener is told about.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
