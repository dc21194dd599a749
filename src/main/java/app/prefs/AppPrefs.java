/*
 * Wraps one private SharedPreferences file, EETNewsAppPrefs, behind a lazily built shared instance
 * whose getters and setters cover the device id, push token, consent, ads, a notice flag and the
 * theme. The static readPrefInt and writePrefInt reach the same file from any Context without the
 * instance. Some setters use commit, which writes synchronously and returns success, and others
 * use apply, which queues the write. Both kinds of setter write to the same file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppPrefs {
    /**
     * Set by the first getInstance call, and later calls ignore their ctx argument.
     */
    private static AppPrefs instance;

    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private AppPrefs(Context ctx) {
        preferences = ctx.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Checks for null both outside and inside the class lock, so only the first caller constructs
     * the instance.
     */
    public static AppPrefs getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Returns def if context or key is null. Otherwise it returns the stored int, or def when the
     * key is absent.
     */
    public static int readPrefInt(Context context, String key, int def) {
        if (context != null && key != null) {
            SharedPreferences prefs = context.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE);
            return prefs.getInt(key, def);
        } else {
            return def;
        }
    }

    /**
     * Does nothing when context or key is null. apply only queues the write.
     */
    public static void writePrefInt(Context context, String key, int value) {
        if (context != null && key != null) {
            SharedPreferences prefs = context.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }

    public String getDeviceId() { return preferences.getString("device_id_v2", ""); }

    public boolean isFcmTokenUploaded() { return preferences.getBoolean("fcm_token_uploaded_v2", false); }

    public String getGdprGuid() { return preferences.getString("pref_gdpr_guid", ""); }
    /**
     * Ads count as shown when the flag was never written.
     */
    public boolean isShowAds() { return preferences.getBoolean("pref_show_ads", true); }
    public boolean isSubscriptionNoticeShown() { return preferences.getBoolean("subscription_notice", false); }
    // app主題
    public int getTheme() { return preferences.getInt("theme", 1); }

    public boolean saveFcmToken(Context context, String token) {
        // Stores only tokens of ten or more characters, so a nine-character token returns false
        // and nothing is written. The result is commit's success flag, and the write goes through
        // the given context to the same file.
        if (!TextUtils.isEmpty(token) && token.length() >= 10) {
            return context.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE)
                    .edit().putString("fcm_token", token).commit();
        } else {
            return false;
        }
    }
    public void setDeviceId(String id) { preferences.edit().putString("device_id_v2", id).commit(); }
    public void setFcmTokenUploaded(boolean uploaded) { preferences.edit().putBoolean("fcm_token_uploaded_v2", uploaded).commit(); }

    public void setGdprAgreed(boolean isAgree) {
        preferences.edit().putBoolean("pref_gdpr_agree", isAgree).apply();
    }
    public void setGdprGuid(String guid) {
        preferences.edit().putString("pref_gdpr_guid", guid).apply();
    }
    public void setShowAds(boolean showAds) {
        preferences.edit().putBoolean("pref_show_ads", showAds).apply();
    }
    public void setShowGdprDialog(boolean showGdpr) {
        preferences.edit().putBoolean("pref_show_gdpr_dialog", showGdpr).apply();
    }

    public void setSubscriptionNoticeShown(boolean isShown) { preferences.edit().putBoolean("subscription_notice", isShown).commit(); }
    public void setTheme(int theme) { preferences.edit().putInt("theme", theme).commit(); }
}
