/*
 * Keeps one lazily created ad unit per ad format and unit key, and routes preload, readiness, show
 * and reward calls to those units. A call acts on one screen placement, or on a fixed default list
 * per format when no placement is given. Every call goes through getUnit, which resolves the unit
 * key from the format's provider class and caches new units in adUnitCache. Rewards come out as
 * Observables: showRewardAd preloads, polls until an ad is ready, then lets getReward pick one,
 * with the poll's subscription kept in listener.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Func1

@Suppress("UNCHECKED_CAST")
object AdManager {

    /**
     * Outer map per ad format, inner map per unit key; entries are only ever added, so a unit
     * lives for the whole process once made.
     */
    private val adUnitCache: HashMap<AdType, HashMap<String, AdUnit<*>>> = hashMapOf()

    /**
     * Placements preloaded by loadNative when it is given no placement.
     */
    private val nativePlacements = arrayListOf(
        ScreenType.Connect,
        ScreenType.ConnectTest,
        ScreenType.Discover,
        ScreenType.Lines,
        ScreenType.Sign
    )

    /**
     * Default interstitial placements, walked in this order by the no-placement forms of
     * initialize, isInterstitialReady, showInterstitial and getInterstitialReward, so Connect wins
     * over Splash and Discover when several are loaded.
     */
    private val initPlacements = arrayListOf(
        ScreenType.Connect,
        ScreenType.Splash,
        ScreenType.Discover
    )

    /**
     * Default rewarded placements for the no-placement incentive calls; with one entry, those
     * calls act on Daily only.
     */
    private val incentivePlacements = arrayListOf(
        ScreenType.Daily
    )

    // ///////////////////////////////////////////////////////////////////////////
    // Fetch
    // ///////////////////////////////////////////////////////////////////////////

    private fun <T : AdUnit<*>> getUnit(adType: AdType, unitType: ScreenType): T? {
        // The inner map is created on first use, so later lookups for this format share it.
        var unitMap = adUnitCache[adType]
        if (unitMap == null) {
            unitMap = hashMapOf()
            adUnitCache[adType] = unitMap
        }
        var unitKey: String? = null
        // Each format asks its own provider class for the placement's unit key; two placements
        // that map to the same key share one unit, built with whichever placement asked first.
        when (adType) {
            AdType.Native -> {
                unitKey = NativeAdProvider.nameOf(unitType)
            }
            AdType.Initialized -> {
                unitKey = InterstitialAdUnit.label(unitType)
            }
            AdType.Splash -> {
                unitKey = SplashAd.getAdId(unitType)
            }
            AdType.Incentive -> {
                unitKey = RewardedAdUnit.key(unitType)
            }
            AdType.Banner -> {
                unitKey = AdmobBannerProvider.getUnitId(unitType)
            }
        }
        // Only an empty key means "no unit"; a missing key fails below
        if (unitKey != null && unitKey.isEmpty()) {
            return null
        }
        // HashMap accepts a null key, so a null unitKey just misses here and reaches the creation
        // branch.
        var unit: AdUnit<*>? = unitMap[unitKey]
        if (unit == null) {
            unit = when (adType) {
                AdType.Native -> {
                    NativeAdProvider(unitType)
                }
                AdType.Initialized -> {
                    InterstitialAdUnit(unitType)
                }
                AdType.Splash -> {
                    SplashAd(unitType)
                }
                AdType.Incentive -> {
                    RewardedAdUnit(unitType)
                }
                AdType.Banner -> {
                    AdmobBannerProvider(unitType)
                }
            }
            unitMap[unitKey!!] = unit
        }
        // Unchecked cast: callers must request the class that matches adType, such as
        // RewardedAdUnit for Incentive, or a ClassCastException surfaces where the result is used.
        return unit as T
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Initialized
    // ///////////////////////////////////////////////////////////////////////////

    fun initialize(context: Context, unitType: ScreenType? = null) {
        // Placements whose key is empty are skipped, because getUnit returns null for them.
        if (unitType != null) {
            val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, unitType)
            unit?.preload(context)
        } else {
            initPlacements.forEach {
                val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, it)
                unit?.preload(context)
            }
        }
    }

    fun prepareAds(context: Context): Observable<Boolean> {
        // Returns a single true when an incentive or interstitial is already loaded, without
        // starting new loads.
        if (isAnyAdReady()) {
            return Observable.just(true)
        }
        // Connect is requested twice here; the third source differs only by the take(1) step.
        return Observable.merge(
            loadInterstitial(context, ScreenType.Connect)?.map(ConnectAdMapper),
            loadInterstitial(context, ScreenType.Splash)?.map(SplashAdMapper),
            loadInterstitial(context, ScreenType.Connect)?.take(1)?.map(ConnectRetryAdMapper))
    }

    /**
     * Each mapper ignores the loaded ad and returns true, so the merged stream emits one true per
     * source that delivers an ad.
     */
    private object ConnectAdMapper : Func1<InterstitialAd, Boolean> {
        override fun call(result: InterstitialAd): Boolean {
            return true
        }
    }

    private object SplashAdMapper : Func1<InterstitialAd, Boolean> {
        override fun call(result: InterstitialAd): Boolean {
            return true
        }
    }

    private object ConnectRetryAdMapper : Func1<InterstitialAd, Boolean> {
        override fun call(result: InterstitialAd): Boolean {
            return true
        }
    }

    /**
     * Null when the placement's key is empty, otherwise whatever the unit's load returns.
     */
    fun loadInterstitial(context: Context, unitType: ScreenType): Observable<InterstitialAd>? {
        val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, unitType)
        return unit?.load(context)
    }

    fun isInterstitialReady(unitType: ScreenType? = null): Boolean {
        // Readiness checks go through getUnit, so asking about a placement creates and caches its
        // unit even if it was never preloaded.
        if (unitType != null) {
            val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, unitType)
            return unit?.hasLoadedAds() ?: false
        } else {
            initPlacements.forEach {
                val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, it)
                if (unit?.hasLoadedAds() == true) {
                    return true
                }
            }
        }
        return false
    }

    fun showInterstitial(activity: Activity, unitType: ScreenType?): Boolean {
        if (unitType != null) {
            // Showing needs both a loaded ad and a true result from showAd; if either fails, the
            // result is false.
            if (isInterstitialReady(unitType)) {
                val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, unitType)
                if (unit != null && unit.showAd(activity)) {
                    return true
                }
            }
            return false
        } else {
            // Without a placement, only the first loaded unit in initPlacements is tried; if its
            // showAd returns false, no later placement is attempted.
            initPlacements.forEach {
                val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, it)
                if (unit?.hasLoadedAds() == true) {
                    // This second getUnit returns the same cached instance as unit.
                    return getUnit<InterstitialAdUnit>(AdType.Initialized, it)?.showAd(activity)
                        ?: false
                }
            }
        }
        return false
    }

    fun getInterstitialReward(activity: Activity, unitType: ScreenType? = null): Observable<Int> {
        if (unitType != null) {
            // An unready or missing unit gives emptyReward, which completes without emitting any
            // Int.
            if (isInterstitialReady(unitType)) {
                val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, unitType)
                return unit?.showAdRx(activity) ?: emptyReward()
            }
            return emptyReward()
        }
        initPlacements.forEach {
            val unit = getUnit<InterstitialAdUnit>(AdType.Initialized, it)
            if (unit?.hasLoadedAds() == true) {
                return getUnit<InterstitialAdUnit>(AdType.Initialized, it)?.showAdRx(activity)
                    ?: emptyReward()
            }
        }
        return emptyReward()
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Incentive
    // ///////////////////////////////////////////////////////////////////////////

    fun loadIncentive(context: Context, unitType: ScreenType? = null) {
        // Preloads rewarded ads for one placement or for every incentivePlacements entry.
        if (unitType != null) {
            val unit = getUnit<RewardedAdUnit>(AdType.Incentive, unitType)
            unit?.preload(context)
        } else {
            incentivePlacements.forEach {
                val unit = getUnit<RewardedAdUnit>(AdType.Incentive, it)
                unit?.preload(context)
            }
        }
    }

    fun isIncentiveReady(unitType: ScreenType? = null): Boolean {
        if (unitType != null) {
            val unit = getUnit<RewardedAdUnit>(AdType.Incentive, unitType)
            return unit?.isLoaded() ?: false
        } else {
            incentivePlacements.forEach {
                val unit = getUnit<RewardedAdUnit>(AdType.Incentive, it)
                if (unit?.isLoaded() ?: false) {
                    return true
                }
            }
        }
        return false
    }

    fun showIncentive(activity: Activity, unitType: ScreenType? = null): Observable<Int> {
        if (unitType != null) {
            if (isIncentiveReady(unitType)) {
                val unit = getUnit<RewardedAdUnit>(AdType.Incentive, unitType)
                return unit?.showAdRx(activity) ?: emptyReward()
            }
            return emptyReward()
        } else {
            // As with interstitials, only the first loaded placement is shown, and its reward
            // stream is returned unchanged.
            incentivePlacements.forEach {
                val unit = getUnit<RewardedAdUnit>(AdType.Incentive, it)
                if (unit?.isLoaded() ?: false) {
                    return getUnit<RewardedAdUnit>(AdType.Incentive, it)?.showAdRx(activity)
                        ?: emptyReward()
                }
            }
        }
        return emptyReward()
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Native
    // ///////////////////////////////////////////////////////////////////////////

    fun loadNative(context: Context, unitType: ScreenType?) {
        // Same pattern as initialize, applied over nativePlacements.
        if (unitType != null) {
            val unit = getUnit<NativeAdProvider>(AdType.Native, unitType)
            unit?.preload(context)
        } else {
            nativePlacements.forEach {
                val unit = getUnit<NativeAdProvider>(AdType.Native, it)
                unit?.preload(context)
            }
        }
    }

    fun showNative(activity: Activity, unitType: ScreenType, adView: UnifiedNativeAdView): Boolean {
        // False when the placement's native key is empty, otherwise the unit's own showAd result.
        val unit = getUnit<NativeAdProvider>(AdType.Native, unitType)
        return unit?.showAd(activity, adView) ?: false
    }

    fun getNativeAd(
            activity: Activity,
            unitType: ScreenType,
            adView: UnifiedNativeAdView): NativeAdProvider.NativeAuthHandler? {
        // Null when the placement has no native key; otherwise the handler comes from the unit's
        // createAuthController.
        val unit = getUnit<NativeAdProvider>(AdType.Native, unitType)
        return unit?.createAuthController(activity, adView)
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Banner
    // ///////////////////////////////////////////////////////////////////////////

    fun loadBanner(context: Context, unitType: ScreenType, adView: AdView): Observable<AdView>? {
        // Null when the placement's banner key is empty, so callers must handle a missing
        // Observable.
        val unit = getUnit<AdmobBannerProvider>(AdType.Banner, unitType)
        return unit?.load(context, adView)
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Splash
    // ///////////////////////////////////////////////////////////////////////////

    fun showSplash(activity: Activity, unitType: ScreenType = ScreenType.Splash,
                   dismissAction: Action0): Boolean {
        // False when no unit exists for the placement, otherwise the unit's showAd result;
        // dismissAction is passed on to the unit.
        val unit = getUnit<SplashAd>(AdType.Splash, unitType)
        return unit?.showAd(activity, dismissAction) ?: false
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Extension
    // ///////////////////////////////////////////////////////////////////////////

    fun isAnyAdReady(): Boolean {
        // Incentive is checked first, and || stops there when it is ready, so interstitial units
        // are not looked up in that case.
        return isIncentiveReady() || isInterstitialReady()
    }

    /**
     * Completes at once without emitting, so a reward subscriber sees only onCompleted and
     * receives no value.
     */
    private fun emptyReward(): Observable<Int> {
        return Observable.empty()
    }

    /**
     * Used as a filter on timer ticks: the tick value is ignored, and a tick passes only once
     * isAnyAdReady is true.
     */
    private object DelayedReadyMapper : Func1<Long, Boolean> {
        override fun call(time: Long): Boolean {
            return isAnyAdReady()
        }

    }

    /**
     * Subscription of the current reward poll, shared across showRewardAd calls so that a new
     * request can cancel the previous one.
     */
    private var listener: Subscription? = null

    fun setListener(listener: Subscription?) {
        this.listener = listener
    }

    fun getListener(): Subscription? {
        return listener
    }

    fun getReward(activity: Activity): Observable<Int> {
        // The remote limit sets the order: 1 tries incentive then interstitial, 2 tries
        // interstitial then incentive, and any other value uses incentive only. For example, with
        // limit 0 and only an interstitial loaded, the result is empty even though isAnyAdReady is
        // true.
        return when (RemoteConfig.getInstance().getAdsRewardableLimit()) {
            1 -> {
                if (isIncentiveReady()) {
                    showIncentive(activity)
                } else if (isInterstitialReady()) {
                    getInterstitialReward(activity)
                } else {
                    emptyReward()
                }
            }
            2 -> {
                if (isInterstitialReady()) {
                    getInterstitialReward(activity)
                } else if (isIncentiveReady()) {
                    showIncentive(activity)
                } else {
                    emptyReward()
                }
            }
            else -> {
                if (isIncentiveReady()) {
                    showIncentive(activity)
                } else {
                    emptyReward()
                }
            }
        }
    }

    fun showRewardAd(activity: Activity): Observable<Int> {
        // Starts loading every default interstitial and incentive placement, with the activity as
        // context, before polling begins.
        initialize(activity)

        loadIncentive(activity)

        // Runs before setListener below, so it calls unsubscribe on the listener stored by an earlier
        // call, if any.
        notifyListener()

        // The Observable is cold: nothing polls until it is subscribed, and each subscription
        // starts its own poll and overwrites listener.
        return Observable.create(object : Observable.OnSubscribe<Int> {
            override fun call(subscriber: Subscriber<in Int>) {

                // Ticks every 500 ms on the main thread. The first tick comes 500 ms after
                // subscribing, so listener already holds this subscription when the handler reads
                // it back. Adding it to the subscriber lets a downstream unsubscribe stop the
                // poll; otherwise it runs until an ad is ready.
                setListener(Observable.interval(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(DelayedReadyMapper)
                        .subscribe({ _ ->
                            getListener()?.unsubscribe()

                            // The poll was just cancelled, so getReward runs once per
                            // subscription, and its value, error or completion goes straight to
                            // the subscriber.
                            getReward(activity)
                                    .subscribe({ integer ->
                                        subscriber.onNext(integer)
                                        subscriber.onCompleted()
                                    }, { throwable ->
                                        subscriber.onError(throwable)
                                    }, {
                                        subscriber.onCompleted()
                                    })

                        }) { throwable ->
                            subscriber.onError(throwable)
                        }.also { subscriber.add(it) })

            }
        }).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Cancels the stored poll but leaves the field set, so a later call unsubscribes the same
     * subscription again.
     */
    fun notifyListener() {
        (listener ?: return).unsubscribe()
    }

}
