package app.network;

import retrofit2.Callback;

/**
 * The Retrofit callback every service call of the app is enqueued with.
 */
public interface ResponseCallback<T> extends Callback<T> {
}
