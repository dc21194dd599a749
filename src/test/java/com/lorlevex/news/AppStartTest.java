/*
 * Starts the app under Robolectric and checks three separate startup concerns. First, the host
 * creates MainApplication, both ad initialisers report ready, and HomeActivity builds with its
 * navigation view. Second, a push token passed to MainApplication's private Task callback ends up
 * in the server's token list. Third, HlsUrlUtils rewrites asset MP4 links to a playlist and pulls
 * YouTube ids from long and short links.
 */
package com.lorlevex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.google.android.gms.ads.MobileAds;
import com.lorlevex.news.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdInitializer;
import app.di.TestLocator;
import app.util.HlsUrlUtils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.reflect.Method;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostStartsApplicationThenHome() {
        // Robolectric creates the application before each test runs, so the two ad checks that
        // follow expect initialisation to have finished during application start, before any
        // activity exists.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(MobileAds.isInitialized());
        assertTrue(AdInitializer.isInitialized());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.home_navigation));
    }

    @Test
    public void pushTokenThatComesBackIsRegisteredWithTheServer() throws Exception {
        // A fresh TestLocator is taken first so that tokens recorded by earlier tests cannot
        // satisfy the await below.
        TestLocator.fresh();
        InstanceIdResult result = new InstanceIdResult() {
            @Override public String getId() { return "device-1"; }
            @Override public String getToken() { return "push-token-0123456789"; }
        };
        // onInstanceIdResult is not public, so it is reached by reflection. It is handed an
        // already completed Task, so no real Firebase call is made.
        Method onResult = MainApplication.class.getDeclaredMethod("onInstanceIdResult", com.google.android.gms.tasks.Task.class);
        onResult.setAccessible(true);
        onResult.invoke(RuntimeEnvironment.getApplication(), Tasks.forResult(result));
        // Registration completes asynchronously, so the test polls until at least one token is
        // recorded before comparing the whole list.
        TestLocator.await(() -> !TestLocator.server.fcmTokens().isEmpty());
        assertEquals(Collections.singletonList("push-token-0123456789"), TestLocator.server.fcmTokens());
    }

    @Test
    public void hlsUrlsPointAtThePlaylistOfTheAssetFolder() {
        // An asset link has its file name replaced by playlist.m3u8, while a link on another host
        // comes back unchanged.
        assertEquals("https://www.youmaker.com/assets/abc/playlist.m3u8",
                HlsUrlUtils.toPlaylistUrl("https://www.youmaker.com/assets/abc/file.mp4"));
        assertEquals("https://cdn.example/v.mp4", HlsUrlUtils.toPlaylistUrl("https://cdn.example/v.mp4"));
        // The watch?v= form and the short form with a trailing ?t= parameter give the same id, so
        // anything after the id is dropped.
        assertEquals("dQw4w9WgXcQ", HlsUrlUtils.extractYoutubeId("https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        assertEquals("dQw4w9WgXcQ", HlsUrlUtils.extractYoutubeId("https://youtu.be/dQw4w9WgXcQ?t=3"));
    }
}
