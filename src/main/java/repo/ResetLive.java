/*
 * Gives the password reset request's result stream a type of its own for callers.
 */
package repo;

import androidx.lifecycle.LiveData;

/**
 * Carries the LiveData that receives the answer of a password reset request (SimpleResponse).
 */
public class ResetLive {
    public LiveData liveData;

    public ResetLive(LiveData liveData) {
        this.liveData = liveData;
    }
}
