/*
 * Starts the Mobile Ads SDK once per process, before any activity requests banner or interstitial
 * ads. The completion callback does nothing.
 */
package com.daltelix.bestdpforwa;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, initializationStatus -> {});
    }
}
