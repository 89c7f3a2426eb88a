// Stand-in for the Google Mobile Ads SDK, which is not served here: no interstitial ever loads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** No ad network is reachable here, so every load fails and the caller goes on without an ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Fails inside load; the SDK calls back later.
        callback.onAdFailedToLoad(new LoadAdError("No ad network is reachable: the ads SDK is a stand-in."));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
