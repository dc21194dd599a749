/*
 * Starts the app's shared services when the process launches. onCreate first stores the instance,
 * keeps the current night mode and starts the ad SDKs. It then asks Firebase for the instance-ID
 * token, unless the preferences record that the token was already uploaded. The token arrives
 * later on a completion listener, which hands it to the ServiceLocator for registration.
 */
package com.lorlevex.news;

import ads.AdInitializer;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.di.ServiceLocator;

import app.prefs.AppPrefs;

public class MainApplication extends Application {

    public static String TAG = "MainApplication";
    private static MainApplication instance;

    private void fetchPushToken() {
        try {
            if (AppPrefs.getInstance(getApplicationContext()).isFcmTokenUploaded()) return;
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(this::onInstanceIdResult);
        } catch (Exception e) {
            // Failures are only logged, so app startup continues without a token.
            Log.e(TAG, "push token request failed", e);
        }
    }

    private void onInstanceIdResult(Task<InstanceIdResult> task) {
        // A failed task or a null result means no token is registered during this launch.
        if (task.isSuccessful() && task.getResult() != null) {
            String registrationToken = task.getResult().getToken();
            ServiceLocator.getInstance(getApplicationContext())
                    .registerFcmToken(getApplicationContext(), registrationToken);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup steps so that code they trigger can reach the instance.
        instance = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode());
        MobileAds.initialize(getApplicationContext());
        AdInitializer.initialize(this);
        // Runs last. The token comes back asynchronously, after onCreate has returned.
        fetchPushToken();
    }
}
