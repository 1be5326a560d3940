/*
 * Drives the connect screen's ads from MainConnectFragmentFree through extension functions that
 * share file-level state: one banner view, one cached native handler and two Rx subscriptions, all
 * surviving until destroy clears them. Banner and native are exclusive, because the native check
 * requires the banner check to fail. prepare, resume, pause and destroy mirror the fragment
 * lifecycle. prepareConnected runs after a connection and chooses between showing an interstitial
 * at once, polling for one, or a first-connect path that loads the placement and then an
 * interstitial under a time limit. cancelReward drops that first-connect interstitial load.
 */
package com.ixletro.app

import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfig.AdSlot
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.base.MainConnectFragmentFree
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

/**
 * Held at file level rather than per fragment, so a new fragment instance reuses these values
 * until destroy resets them.
 */
private var adView: AdView? = null
private var cachedNativeController: NativeAdProvider.NativeAuthHandler? = null
private var connectedAdSubscription: Subscription? = null
private var cancelRewardSubscription: Subscription? = null

private val TAG = "ads-conn"

/**
 * Reuses a banner already in the layout under R.id.adView; otherwise builds one and tags it with
 * that id so later calls find it instead of adding a second. Without an activity it returns
 * whatever adView already holds, null if nothing was ever created.
 */
private fun MainConnectFragmentFree.createAdView(): AdView? {
    if (view?.findViewById<AdView>(R.id.adView) != null) {
        adView = view?.findViewById<AdView>(R.id.adView)
    } else {
        activity?.let { activity ->
            adView = AdmobBannerProvider.createAdView(activity, ScreenType.Connect)
            adView?.id = R.id.adView

            view?.findViewById<FrameLayout>(R.id.layoutAds)
                ?.addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    return adView
}

private fun isBannerEnabled() =
    AdGate.isUserEligible() && RemoteConfig.getInstance().isAdsEnabled(AdSlot.BannerConnect)

/**
 * Requiring the banner to be off means the native placement is chosen only when no banner applies.
 */
private fun isNativeEnabled() =
    AdGate.isUserEligible() && !isBannerEnabled() && RemoteConfig.getInstance().isAdsEnabled(AdSlot.NativeConnect)

internal val MainConnectFragmentFree.nativeController: NativeAdProvider.NativeAuthHandler?
    get() {
        // The lookup is retried on every read until both an activity and a UnifiedNativeAdView at
        // R.id.layoutNative exist; after that the cached handler is returned even if the view
        // changes.
        if (cachedNativeController == null) {
            activity?.let { activity ->
                (view?.findViewById<View>(R.id.layoutNative) as? UnifiedNativeAdView)?.let { nativeView ->
                    cachedNativeController = AdManager.getNativeAd(
                        activity,
                        ScreenType.Connect,
                        nativeView
                    )
                }
            }
        }
        return cachedNativeController
    }

/**
 * Does nothing when neither placement is enabled, or when native is enabled but isNativeAllowed is
 * false.
 */
private fun MainConnectFragmentFree.updateAds(fromResume: Boolean) {
    when {
        isBannerEnabled() -> {
            // Banner load errors go to an empty handler, so a failed load leaves the view empty
            // without surfacing anything.
            createAdView()?.let { adView ->
                activity?.let { activity ->
                    AdManager
                        .loadBanner(activity, ScreenType.Connect, adView)
                        ?.subscribe({}, { })
                }
            }
        }
        isNativeEnabled() && isNativeAllowed -> {
            val nativeController = this.nativeController

            if (fromResume) {
                nativeController?.resume()
            } else {
                nativeController?.start2()
            }

            // Hides the banner so a leftover banner does not show beside the native ad.
            adView?.visibility = View.GONE
        }
    }
}

/**
 * Every native preload sits behind AdGate.isConnectAllowed(); the Discover and Lines preloads
 * depend only on their remote flags, not on user eligibility or banner state.
 */
private fun MainConnectFragmentFree.displayAds() {
    activity?.let { activity ->
        if (AdGate.isConnectAllowed() && RemoteConfig.getInstance().isAdsEnabled(AdSlot.InitializedConnect)) {
            AdManager.initialize(activity, ScreenType.Connect)
        }

        if (AdGate.isConnectAllowed() && RemoteConfig.getInstance().isAdsEnabled(AdSlot.Incentive) && AdGate.isInterstitialAllowed()) {
            AdManager.initialize(activity)
        }

        if (AdGate.isConnectAllowed()) {
            if (isNativeEnabled()) {
                AdManager.loadNative(activity, ScreenType.Connect)
            }

            if (RemoteConfig.getInstance().isAdsEnabled(AdSlot.NativeDiscover)) {
                AdManager.loadNative(activity, ScreenType.Discover)
            }

            if (RemoteConfig.getInstance().isAdsEnabled(AdSlot.NativeLines)) {
                AdManager.loadNative(activity, ScreenType.Lines)
            }
        }
    }
}

internal fun MainConnectFragmentFree.prepare() {
    // Stops any running native handler before updateAds(false) starts it again.
    cachedNativeController?.stop()

    AdsHelper.loadAdWithNetworkCheck({
        displayAds()
    })

    updateAds(false)
}

internal fun MainConnectFragmentFree.prepareConnected() {
    if (activity == null) {
        return
    }

    Logger.logDebug(TAG, "prepareConnected--- start")

    // Show the connect interstitial right away if one is already loaded
    if (AdGate.isIncentiveAllowed() && AdManager.isInterstitialReady(ScreenType.Connect)) {
        if (AdManager.showInterstitial(activity!!, ScreenType.Connect)) {
            Logger.logDebug(TAG, "prepareConnected--- ready and displayed")
            return
        }
    }

    // Later connections reload and then poll for an interstitial; the first connection takes the
    // slower path below.
    if (ConnectManager.connectCount > 1) {
        AdsHelper.loadAd({
            displayAds()
            updateAds(false)
        })

        Logger.logDebug(TAG, "prepareConnected--- connected > 1 and try to display")

        displayConnectedAd()
    } else {
        AdsHelper.loadAd({
            // retry(n) resubscribes up to n times after an error, so a value of 2 allows three
            // attempts in total.
            val adsConnectedRetries = RemoteConfig.getInstance().getAdsConnectedRetries().toLong()
            if (isBannerEnabled()) {
                createAdView()?.let { adView ->
                    activity?.let { activity ->
                        AdManager.loadBanner(activity, ScreenType.Connect, adView)
                            ?.retry(RemoteConfig.getInstance().getAdsConnectedRetries().toLong())
                            ?.subscribe({
                                displayAds()
                            }, {})
                    }
                }
            } else if (isNativeEnabled()) {
                // Here displayAds and hiding the banner wait for the handler's callback instead of
                // running at once.
                nativeController
                    ?.setCallback(Action0 {
                        displayAds()
                        adView?.visibility = View.GONE
                    })
                nativeController?.start2()
            } else {
                displayAds()
            }

            if (AdGate.isRewardAllowed()) {
                Logger.logDebug(TAG, "prepareConnected--- connected == 1 and try to display")

                val timestamp = System.currentTimeMillis()

                // Stored so cancelReward can drop a load that is still pending.
                cancelRewardSubscription = AdManager.loadInterstitial(activity!!, ScreenType.Connect)
                    ?.retry(adsConnectedRetries)
                    ?.subscribe({
                        // Elapsed time in whole seconds, e.g. a load finishing after 4.9 s gives
                        // 4, which still shows if getAdsConnectedMax() is 4 or more.
                        val elapsed = (System.currentTimeMillis() - timestamp) / 1000

                        if (elapsed <= RemoteConfig.getInstance().getAdsConnectedMax() && AdGate.isIncentiveAllowed()) {
                            activity?.let { AdManager.showInterstitial(it, ScreenType.Connect) }
                            Logger.logDebug(TAG, "prepareConnected--- connected == 1 and displayed")
                        }
                    }, { t: Throwable? ->
                        t!!.printStackTrace()
                    })
            }
        }, true)
    }
}

/**
 * Unsubscribing first keeps only one poll running across repeated connects.
 */
private fun MainConnectFragmentFree.displayConnectedAd() {
    connectedAdSubscription?.unsubscribe()

    if (AdGate.isIncentiveAllowed()) {
        Logger.logDebug("displayConnectedAd delay ${RemoteConfig.getInstance().getAdsConnectedMax()}")

        // Ticks immediately and then once a second for getAdsConnectedMax() ticks, e.g. 5 gives
        // ticks 0 through 4 over about four seconds, trying to show on each until one succeeds.
        connectedAdSubscription = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(RemoteConfig.getInstance().getAdsConnectedMax())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong ->
                Logger.logDebug("displayConnectedAd $aLong")

                activity?.let { activity ->
                    val display = AdManager.showInterstitial(activity, ScreenType.Connect)

                    if (display) {
                        Logger.logDebug(TAG, "prepareConnected--- connected > 1 and displayed")

                        // Stops further ticks after the first successful show, so the ad is shown
                        // once per poll.
                        connectedAdSubscription?.unsubscribe()

                        AnalyticsTracker.getInstance().track("click_ads_connected")
                    }
                }
            }) { t: Throwable? -> t!!.printStackTrace() }
    }
}

internal fun MainConnectFragmentFree.cancelReward() {
    cancelRewardSubscription?.unsubscribe()
}

internal fun MainConnectFragmentFree.resume() {
    displayAds()
    updateAds(true)
}

internal fun MainConnectFragmentFree.pause() {
    cachedNativeController?.stop()
}

/**
 * pause stops the native handler before its reference is dropped, and both references are cleared
 * so the next prepare builds fresh ones.
 */
internal fun MainConnectFragmentFree.destroy() {
    pause()
    cachedNativeController = null
    adView?.destroy()
    adView = null
}
