package mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdFormat;

/**
 * Holds an ad format together with a bundle of extra configuration data.
 */
@SuppressWarnings("WeakerAccess")
public class AdConfig {

    /**
     * Stored as given, without null checks; neither field changes after construction.
     */
    private final AdFormat format;

    private final Bundle extras;

    public AdConfig(final AdFormat format, final Bundle extras) {
        this.format = format;
        this.extras = extras;
    }
}
