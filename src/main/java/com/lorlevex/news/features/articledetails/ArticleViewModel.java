/*
 * Holds per-page UI state for article viewing: LiveData for the meter and ads states plus a
 * current URL, with paywall data read from the app config obtained through the service locator.
 */
package com.lorlevex.news.features.articledetails;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.di.ServiceLocator;

import app.posts.repo.AppConfig;

public class ArticleViewModel extends AndroidViewModel {
    public MutableLiveData<MeterState> meterState = new MutableLiveData();
    public MutableLiveData<AdsState> adsState = new MutableLiveData();
    public String currentUrl = "";
    private AppConfig appConfig;
    private boolean adsEnabled = true;

    public ArticleViewModel(Application application) {
        super(application);
        appConfig = ServiceLocator.getInstance(application).getAppConfig();
    }

    public LiveData getPaywallData() {
        return appConfig.getPaywallData();
    }

    public String getCurrentUrl() {
        return null;
    }

    public enum MeterState {
        NONE,
        METER_ACTIVE,
        METER_EXPIRED
    }

    /**
     * Resets the per-page state on each URL change; the meter returns to NONE through setValue, so
     * this must be called on the main thread.
     */
    public void onUrlChanged(String url) {
        meterState.setValue(MeterState.NONE);
        adsEnabled = true;
    }

    public enum AdsState {
        NONE,
        SHOW_ADS,
        HIDE_ADS
    }
}
