package app.di;

import android.content.Context;

/** Creates the app's shared objects once and hands them to the screens that ask for them. */
public class ServiceLocator {
    private static ServiceLocator instance;

    private ServiceLocator(Context context) {
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context.getApplicationContext());
        }
        return instance;
    }

    public void registerFcmToken(Context context, String token) {
    }
}
