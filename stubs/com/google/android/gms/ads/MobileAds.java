// Stand-in for the Google Mobile Ads SDK entry point (not served on Maven Central): it only
// records that the app initialised it; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
