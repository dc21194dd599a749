package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.internal.ads.Ef;

/**
 * Wrapper class containing the parameters for requesting a native ad.
 */
@SuppressWarnings("unused")
public class AdMobAdRequest extends MediationAdConfiguration {

    /**
     * The native ad object is kept here, alongside the base request parameters.
     */
    private final Ef nativeAd;


    public AdMobAdRequest(
            final Context context,
            String adUnit,
            final Bundle clientExtras,
            final Bundle partnerExtras,
            boolean isTestMode,
            final Location location,
            final int maxBannerWidth,
            final int maxBannerHeight,
            final String postbackKey,
            final String adPrice,
            final Ef nativeAd) {

        // Same base parameters and order as the banner request; nativeAd is kept here, not passed
        // up.
        super(context, adUnit, clientExtras, partnerExtras, isTestMode, location,
                maxBannerWidth, maxBannerHeight, postbackKey, adPrice);

        this.nativeAd = nativeAd;

    }
}
