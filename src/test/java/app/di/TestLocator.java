package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * For tests: a new news server stand-in with the seed state on 127.0.0.1, the "server_url" setting
 * pointed at it, and a new ServiceLocator (the singleton survives between Robolectric tests).
 */
public final class TestLocator {
    public static NewsServer server;

    private TestLocator() {
    }

    public static ServiceLocator fresh() {
        try {
            if (server != null) {
                server.stop();
            }
            server = NewsServer.start(0);
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE).edit()
                    .putString("server_url", server.baseUrl()).commit();
            Field field = ServiceLocator.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
            return ServiceLocator.getInstance(app);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Observes live for the rest of the test; the reference holds its latest value. */
    public static <T> AtomicReference<T> observe(LiveData<T> live) {
        AtomicReference<T> latest = new AtomicReference<>();
        live.observeForever(latest::set);
        return latest;
    }

    /** Runs the main looper until condition holds; fails after fifteen seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
