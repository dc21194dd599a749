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
    private final AdSize adSize;

    /** Constructor used to create the banner request. */
    public BannerAdRequest(
            final Context context,
            String bidResponse,
            final Bundle serverParameters,
            final Bundle mediationExtras,
            boolean isTesting,
            final Location location,
            final int taggedForChildDirectedTreatment,
            final int taggedForUnderAgeTreatment,
            final String maxAdContentRating,
            final AdSize adSize, final String watermark) {

        // adSize stays here and is not passed up; watermark moves from last place to follow
        // maxAdContentRating.
        super(context, bidResponse, serverParameters, mediationExtras, isTesting, location,
                taggedForChildDirectedTreatment, taggedForUnderAgeTreatment, maxAdContentRating, watermark);

        this.adSize = adSize;
    }
}
