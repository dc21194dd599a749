/*
 * Holds one process-wide OkHttpClient, created lazily with double-checked locking on a volatile
 * field so that the check outside the lock stays correct across threads.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClientHolder {
    /**
     * Asynchronous calls run on a fixed pool of three threads, so further enqueued calls wait for
     * a free thread; the read timeout is 500 seconds.
     */
    private OkHttpClient client = new OkHttpClient().newBuilder()
            .dispatcher(new Dispatcher(Executors.newFixedThreadPool(3)))
            .readTimeout(500000L, TimeUnit.MILLISECONDS)
            .build();

    private static volatile HttpClientHolder instance;

    private HttpClientHolder() {}

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
