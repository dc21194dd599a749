/*
 * Gives each test its own server and service graph. fresh() stops any earlier server, starts a new
 * one, saves its URL under the app's server setting and clears the ServiceLocator singleton by
 * reflection, so that getInstance builds a new graph. fresh(edit) writes an edited seed file and
 * points startup at it through a system property. observe and await let tests wait for LiveData
 * values and looper work.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.NewsServer;

/**
 * For tests: a new news server stand-in with the seed state on 127.0.0.1, the "server_url" setting
 * pointed at it, and a new ServiceLocator (the singleton survives between Robolectric tests).
 */
public final class TestLocator {
    /**
     * Public so tests can stop it to make requests fail; replaced by each fresh().
     */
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
            // With the static instance cleared, the next getInstance builds a new graph against
            // the new URL.
            field.set(null, null);
            return ServiceLocator.getInstance(app);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** As fresh(), with the server started on a copy of the seed state that edit changes. */
    public static ServiceLocator fresh(Consumer<JsonObject> edit) {
        try {
            // A relative path, so tests must run with the project root as the working directory.
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()))).getAsJsonObject();
            edit.accept(seed);
            File file = File.createTempFile("seed", ".json");
            Files.write(file.toPath(), seed.toString().getBytes());
            // Set before fresh() starts the server and cleared in finally, so later fresh() calls
            // use the default seed.
            System.setProperty("news.seed", file.getPath());
            return fresh();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            System.clearProperty("news.seed");
        }
    }

    /** Observes live for the rest of the test; the reference holds its latest value. */
    public static <T> AtomicReference<T> observe(LiveData<T> live) {
        AtomicReference<T> latest = new AtomicReference<>();
        // observeForever needs no lifecycle owner and is never removed here.
        live.observeForever(latest::set);
        return latest;
    }

    /** Runs the main looper until condition holds; fails after fifteen seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each pump, so a condition that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            // Runs queued main-thread tasks; the short sleep gives background threads time to post
            // their results.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
