/*
 * Gives the login request's result stream a type of its own for callers to observe.
 */
package repo;

import androidx.lifecycle.LiveData;

/**
 * Carries the LiveData that receives the answer of a login request (LoginResult).
 */
public class LoginLive {
    public LiveData liveData;

    public LoginLive(LiveData liveData) {
        this.liveData = liveData;
    }
}
