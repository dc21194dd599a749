// Stand-in for Google Mobile Ads' AdListener (not served on Maven Central): the ad view's events;
// the stand-in ad view serves no ad, so none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
