package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

/**
 * Wrapper class containing the parameters for requesting a banner ad.
 */
@SuppressWarnings("unused")
public class BannerAdRequest extends MediationAdConfiguration {

    /**
     * The only field this subclass adds; every other request parameter lives in MediationAdConfiguration.
     */
    private final AdSize options;

    /** Constructor used to create the banner request. */
    public BannerAdRequest(
            final Context context,
            String adUnit,
            final Bundle clientExtras,
            final Bundle partnerExtras,
            boolean isTestMode,
            final Location location,
            final int maxBannerWidth,
            final int maxBannerHeight,
            final String postbackKey,
            final AdSize options, final String adPrice) {

        // Options stays here and is not passed up; adPrice moves from last place to follow
        // postbackKey.
        super(context, adUnit, clientExtras, partnerExtras, isTestMode, location,
                maxBannerWidth, maxBannerHeight, postbackKey, adPrice);

        this.options = options;
    }
}
