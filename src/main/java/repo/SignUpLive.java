/*
 * Gives the sign-up request's result stream a typed holder; observers of the field receive
 * LoginResponse values.
 */
package repo;

import androidx.lifecycle.LiveData;

import app.model.LoginResponse;

/**
 * Carries the LiveData that receives the answer of a sign-up request.
 */
public class SignUpLive {
    public LiveData<LoginResponse> liveData;

    public SignUpLive(LiveData<LoginResponse> liveData) {
        this.liveData = liveData;
    }
}
