// Stand-in for the Google Mobile Ads SDK's RewardedAd: loadAd always ends in
// onRewardedAdFailedToLoad (no fill) on the main looper, so it is never loaded and show() shows
// nothing and grants no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

public class RewardedAd {
    private final Context context;
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        AdStandIn.post(() -> callback.onRewardedAdFailedToLoad(AdStandIn.ERROR_CODE_NO_FILL));
    }

    /** Nothing is ever loaded, so nothing is shown and no callback runs. */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
