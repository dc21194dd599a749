// Stand-in for Google Mobile Ads' AdSize (not served on Maven Central): the type a banner request holds.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions, unlike the 300x250 rectangle of Mobile Ads.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
