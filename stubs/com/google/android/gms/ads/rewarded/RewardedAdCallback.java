// Stand-in for the Google Mobile Ads SDK's RewardedAdCallback (events of a shown rewarded ad).
// The ads stand-in shows one only when a test asked for fill.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);
}
