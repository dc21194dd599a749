package mediation;

import com.google.android.gms.ads.AdError;

/**
 * Receives a callback whenever an ad fails.
 */
public interface AdFailureListener {

    /**
     * Called when an ad has failed.
     *
     * @param error the cause of the failure
     */
    void onAdFailed(AdError error);
}
