// Stand-in for the second ad network's start-up call that MainApplication makes after the Mobile
// Ads SDK: no ad network is reached; it records that the app ran it.
package ads;

import android.content.Context;

public final class AdInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
