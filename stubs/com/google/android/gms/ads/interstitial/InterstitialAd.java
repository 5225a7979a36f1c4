// Stand-in for the Google Mobile Ads SDK, which no package served here provides. With no ad
// service here, load answers as a service with no ad to give: onAdFailedToLoad, on the main
// looper, and never onAdLoaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No ad to show: there is no ad service."));
            }
        });
    }

    public void show(Activity activity) {
    }
}
