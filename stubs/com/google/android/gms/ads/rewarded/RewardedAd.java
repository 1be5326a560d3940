// Stand-in for the Google Mobile Ads SDK's RewardedAd: loadAd ends in onRewardedAdFailedToLoad
// (no fill) on the main looper unless a test asked for fill (AdStandIn); only the test's
// AdStandIn.finishShownAd grants a shown ad's reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;

public class RewardedAd {
    private final Context context;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        AdStandIn.post(() -> {
            loaded = AdStandIn.filled();
            if (loaded) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(AdStandIn.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** A loaded ad opens; its reward and close come when the test ends it. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        AdStandIn.shown(() -> {
            callback.onUserEarnedReward(() -> 1);
            callback.onRewardedAdClosed();
        });
    }
}
