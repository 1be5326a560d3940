// Stand-in for the Google Mobile Ads SDK's app-open ad: load always ends in the load callback's
// onAdFailedToLoad (no fill) on the main looper, so no AppOpenAd is ever handed out or shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        AdStandIn.post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdStandIn.ERROR_CODE_NO_FILL, AdStandIn.NO_FILL_MESSAGE)));
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
