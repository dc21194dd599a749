/*
 * Carries a native ad request's parameters. Everything except the Ef object goes unchanged to
 * MediationAdConfiguration, and the Ef is kept in its own final field.
 */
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

    private final Ef nativeAd;


    public AdMobAdRequest(
            final Context context,
            String bidResponse,
            final Bundle serverParameters,
            final Bundle mediationExtras,
            boolean isTesting,
            final Location location,
            final int taggedForChildDirectedTreatment,
            final int taggedForUnderAgeTreatment,
            final String maxAdContentRating,
            final String watermark,
            final Ef nativeAd) {

        // No argument is reordered here: watermark is last both in this constructor and in the
        // superclass call, unlike BannerAdRequest.
        super(context, bidResponse, serverParameters, mediationExtras, isTesting, location,
                taggedForChildDirectedTreatment, taggedForUnderAgeTreatment, maxAdContentRating, watermark);

        this.nativeAd = nativeAd;

    }
}
