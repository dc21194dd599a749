// Stand-in for Google Mobile Ads' MediationAdConfiguration (not served on Maven Central): the constructor the ad requests call.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class MediationAdConfiguration {

    /**
     * Ignores every argument; Mobile Ads keeps them for its getters.
     */
    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters,
            Bundle mediationExtras, boolean isTesting, Location location, int taggedForChildDirectedTreatment,
            int taggedForUnderAgeTreatment, String maxAdContentRating, String watermark) {
    }
}
