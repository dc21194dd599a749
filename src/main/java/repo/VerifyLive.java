/*
 * Gives the password change request's result stream a type of its own for callers.
 */
package repo;

import androidx.lifecycle.LiveData;

/**
 * Carries the LiveData that receives the answer of a password change request (ErrorResponse).
 */
public class VerifyLive {
    public LiveData liveData;

    public VerifyLive(LiveData liveData) {
        this.liveData = liveData;
    }
}
