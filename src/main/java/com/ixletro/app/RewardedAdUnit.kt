/*
 * Manages a single AdMob RewardedAd for the incentive slot. load creates the ad on first use,
 * emits it at once if it is already loaded and otherwise requests it. showAd displays it and
 * passes the earned amount to an IntCallback. The rewardedAd field is the shared state for load,
 * isLoaded and showAd; closing the ad clears it and preloads, so the next ad is a new instance.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfig.AdSlot
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker2.AdEventType
import rx.Observable
import com.ixletro.app.Callbacks.IntCallback

class RewardedAdUnit(unit: ScreenType) : AdmobProvider<RewardedAd>(unit), Callbacks {

    /**
     * Null until the first load and again after each close; a non-null value may still be
     * unloaded.
     */
    var rewardedAd: RewardedAd? = null

    override val type: AdType
        get() = AdType.Incentive


    override val reloadCount: Int
        get() = RemoteConfig.getInstance().getAdsIntervalSeconds(RemoteConfig.AdSlot.Incentive)

    override val key: String
        get() = RewardedAdUnit.key(unit)

    override fun load(context: Context, vararg obj: Any): Observable<RewardedAd> {
        return Observable.create { emitter ->
            if (rewardedAd == null) {
                // The instance is kept across calls, so repeated loads before a close reuse one
                // RewardedAd.
                rewardedAd = RewardedAd(context, key)
            }
            // An already loaded ad is emitted without starting a new request.
            if (rewardedAd!!.isLoaded) {
                emitter.onNext(rewardedAd)
                emitter.onCompleted()
                return@create
            }
            Logger.logDebug(tag, "loadRewardAds start ")
            val rewardKey = getRewardKey(context)
            val loadCallback = object : RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() {
                    emitter.onNext(rewardedAd)
                    emitter.onCompleted()
                    Logger.logDebug(tag, "loadRewardAds success")
                    trackAdEvent(rewardKey, "success", null)
                    sendEvent(AdEventType.Loaded)
                }

                override fun onRewardedAdFailedToLoad(i: Int) {
                    // Failures reach subscribers as an error; the code goes only to the log and
                    // analytics.
                    emitter.onError(NullPointerException())
                    Logger.logDebug(tag, "loadRewardAds error $i")
                    trackAdEvent(rewardKey, "error", "" + i)
                    sendEvent(AdEventType.Failure, "" + i)
                }
            }

            rewardedAd?.loadAd(buildAdRequest(), loadCallback)
        }
    }

    fun isLoaded(): Boolean
        = rewardedAd != null && rewardedAd!!.isLoaded

    override fun showAd(activity: Activity, vararg obj: Any?): Boolean {
        if (!isLoaded()) {
            return false
        }
        val rewardKey = getRewardKey(activity)
        // The first extra argument must be an IntCallback; it is read only after the loaded check
        // passes.
        val listener = obj[0] as IntCallback
        rewardedAd?.show(activity, object : RewardedAdCallback() {
            override fun onRewardedAdOpened() {
                trackAdEvent(rewardKey, "open", null)
                sendEvent(AdEventType.Impression)
            }

            override fun onRewardedAdClosed() {
                // Clearing the field makes the preload below start from a new RewardedAd instance.
                rewardedAd = null
                preload(activity)
                Logger.logDebug(tag, "loadRewardAd close")
                trackAdEvent(rewardKey, "close", null)
            }

            override fun onUserEarnedReward(rewardItem: RewardItem) {
                // Forwards the RewardItem amount, so an amount of 10 becomes onProgress(10).
                listener?.onProgress(rewardItem.amount)
                Logger.logDebug(tag, "loadRewardAd reward")
                trackAdEvent(rewardKey, "reward", null)
                sendEvent(AdEventType.Reward, "" + rewardItem.amount)
            }
        })
        return true
    }

    /**
     * Emits the earned amount once. If nothing is loaded it completes at once; if the user closes
     * without earning, it never emits or completes.
     */
    fun showAdRx(activity: Activity): Observable<Int> {
        return Observable.create { emitter -> if (!showAd(activity, IntCallback { value ->
            emitter.onNext(value)
            emitter.onCompleted()
        })) emitter.onCompleted() }
    }

    companion object {
        fun key(unit: ScreenType): String {
            // The screen is ignored: every unit maps to the incentive slot, with the string
            // resource as fallback.
            return RemoteConfig.getInstance().getAdsUnitId(AdSlot.Incentive, getString(R.string.ads_incentive_sign))
        }
    }
}
