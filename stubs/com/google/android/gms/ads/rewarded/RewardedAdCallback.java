// Stand-in for the Google Mobile Ads SDK's RewardedAdCallback (events of a shown rewarded ad).
// The ads stand-in never shows one, so none of these is called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);
}
