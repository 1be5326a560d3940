/*
 * Wraps AdMob interstitial ads for one screen. load requests an InterstitialAd, queues it in
 * loadedAds and emits it through an Observable. showAd takes the oldest queued ad, shows it and,
 * once it closes, preloads a replacement and runs an optional Action. The ad unit id and the queue
 * limit both come from RemoteConfig by screen. The queue is shared between load and showAd, so a
 * show only succeeds after a successful load.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfig.AdSlot
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker2.AdEventType
import com.ixletro.app.vpn.ui.ParentActivity
import rx.Observable

class InterstitialAdUnit(unit: ScreenType) : AdmobProvider<InterstitialAd>(unit), Callbacks {

    /**
     * Loaded ads not yet shown, oldest first; load appends and showAd removes from the front.
     */
    private val loadedAds = ArrayList<InterstitialAd>()

    override val type: AdType
        get() = AdType.Initialized

    override val key: String
        get() = InterstitialAdUnit.label(unit)

    /**
     * Queue limit used by load, read per screen from RemoteConfig; other screens use the parent's
     * value.
     */
    override val reloadCount: Int
        get() = when(unit){
            ScreenType.Connect -> RemoteConfig.getInstance().getAdsIntervalSeconds(AdSlot.InitializedConnect)
            ScreenType.Splash -> RemoteConfig.getInstance().getAdsIntervalSeconds(AdSlot.InitializedSplash)
            ScreenType.Discover -> RemoteConfig.getInstance().getAdsIntervalSeconds(AdSlot.InitializedDiscover)
            else -> super.reloadCount
        }

    override fun load(context: Context, vararg obj: Any): Observable<InterstitialAd> {
        // Once the queue holds reloadCount ads, no request is made: with a limit of 2 and two
        // queued ads the oldest is re-emitted, while with one queued a new ad is requested.
        if (loadedAds.size >= reloadCount) {
            return Observable.just(loadedAds[0])
        }
        return Observable.create { emitter ->
            val ad = InterstitialAd(context)
            ad.adUnitId = key
            ad.adListener = object : AdListener() {
                // Analytics key for tracking, which shadows the ad unit id key inside this
                // listener.
                private val key = getInterstitialKey(context)

                override fun onAdLoaded() {
                    loadedAds.add(ad)
                    emitter.onNext(ad)
                    emitter.onCompleted()
                    Logger.logDebug(tag, "loadInterstitialAd success")
                    trackAdEvent(key, "success", null)
                    sendEvent(AdEventType.Loaded)
                }

                override fun onAdFailedToLoad(i: Int) {
                    // Subscribers see any load failure as an error, and the numeric code only
                    // reaches the log and analytics.
                    emitter.onError(NullPointerException())
                    Logger.logDebug(tag, "loadInterstitialAd error $i")
                    trackAdEvent(key, "error", "" + i)
                    sendEvent(AdEventType.Failure,"" + i)
                }
            }
            ad.loadAd(buildAdRequest())
            Logger.logDebug(tag, "loadInterstitialAd start")
        }
    }


    override fun showAd(activity: Activity, vararg obj: Any?): Boolean {
        if (!hasLoadedAds()) {
            return false
        }
        // Removing the ad means it cannot be shown twice; the new listener replaces the one set in
        // load.
        val ad = loadedAds.removeAt(0)
        ad.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Only a live ParentActivity triggers a preload, so a finishing or destroyed
                // screen starts no request.
                if (activity is ParentActivity && !activity.isDestroyed() && !activity.isFinishing()) {
                    Logger.logDebug(tag, "loadInterstitialAd closed & reload")
                    preload(activity)
                }
                if (obj.isNotEmpty()) {
                    // A first extra argument must be an Action, and it runs after the ad is
                    // dismissed.
                    val action = obj[0] as Action
                    action.execute()
                }
                trackAdEvent(getInterstitialKey(activity), "close", null)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                onAdClicked(activity)
                sendEvent(AdEventType.Click)
            }
        }
        ad.setImmersiveMode(true)
        ad.show()
        sendEvent(AdEventType.Impression)
        return true
    }

    fun showAdRx(activity: Activity): Observable<Int> {
        return Observable
                .create { emitter -> if (!showAd(activity, Action { emitter.onNext(RemoteConfig.getInstance().getAdsRewardableInterval());emitter.onCompleted() })) emitter.onCompleted() }
    }

    fun hasLoadedAds(): Boolean
        = loadedAds.size > 0

    companion object {
        fun label(unit: ScreenType): String {
            // Screens without their own slot use the connect resource directly and skip
            // RemoteConfig.
            return when(unit){
                ScreenType.Connect -> RemoteConfig.getInstance().getAdsUnitId(AdSlot.InitializedConnect, getString(R.string.ads_initialized_connect_click))
                ScreenType.Splash -> RemoteConfig.getInstance().getAdsUnitId(AdSlot.InitializedSplash, getString(R.string.ads_initialized_sp))
                ScreenType.Discover -> RemoteConfig.getInstance().getAdsUnitId(AdSlot.InitializedDiscover, getString(R.string.ads_initialized_discover))
                else -> getString(R.string.ads_initialized_connect_click)
            }
        }
    }
}
