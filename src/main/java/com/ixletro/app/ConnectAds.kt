/*
 * Shows ads on the connect screen of MainConnectFragment2 through extension functions that share
 * top-level state: a cached native controller, two polling subscriptions and the banner view.
 * prepare, resume, pause and destroy follow the fragment lifecycle, and applyAdState uses the
 * banner slot or, when that is off, the native slot. prepareConnected runs after a connection and
 * either shows a ready interstitial at once, polls for one each second, or loads one with a time
 * limit from remote config. displayRewardAd turns polling plus a confirmation dialog into an
 * Observable that emits when the reward finishes.
 */
package com.ixletro.app

import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.base.MainConnectFragment2
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

private const val TAG = "ads-conn"

/**
 * A top-level var, so it outlives any single fragment instance; nativeController fills it and only
 * destroy clears it.
 */
private var cachedNativeController: NativeAdProvider.NativeAuthHandler? = null
/**
 * Polling loop started by displayRewardAd; cancelReward unsubscribes it.
 */
private var rewardSubscription: Subscription? = null
/**
 * Polling loop from displayConnectedAd; each call unsubscribes the old one before replacing it.
 */
private var connectedSubscription: Subscription? = null
/**
 * Last banner found or created by findOrCreateAdView; it is hidden whenever the native slot is in
 * use.
 */
private var adView: AdView? = null

/**
 * Stops a native controller left running, then loads ads behind a network check; applyAdState runs
 * once loadAdWithNetworkCheck returns, whether or not its callback has run yet.
 */
internal fun MainConnectFragment2.prepare() {
    cachedNativeController?.stop()
    AdsHelper.loadAdWithNetworkCheck {
        initializeAds()
    }
    applyAdState(false)
}


/**
 * The banner wins when enabled; otherwise the native ad runs only while the fragment is displayed,
 * and isResume picks resume over start.
 */
private fun MainConnectFragment2.applyAdState(isResume: Boolean) {
    if (isBannerEnabled()) {
        // The banner result is subscribed with empty handlers, so load errors are dropped.
        findOrCreateAdView()?.let { group ->
            activity?.let { activity ->
                AdManager.loadBanner(activity, ScreenType.Connect, group)
                    ?.subscribe({}, {})
            }
        }
    } else if (isNativeEnabled() && isDisplayed()) {
        val controller = nativeController()
        if (isResume) {
            controller?.resume()
        } else {
            controller?.start()
        }
        adView?.visibility = View.GONE
    }
}


/**
 * Needs both user eligibility and the remote config banner slot.
 */
private fun isBannerEnabled() =
    AdGate.isUserEligible() && RemoteConfig.getInstance()
        .isAdsEnabled(RemoteConfig.AdSlot.BannerConnect)


// The native slot is only used when the banner slot is off.
private fun isNativeEnabled() =
    AdGate.isUserEligible() && !isBannerEnabled() && RemoteConfig.getInstance()
        .isAdsEnabled(RemoteConfig.AdSlot.NativeConnect)


/**
 * Chooses one of three paths: a ready interstitial, repeat connects (connectCount above 1), or the
 * first connect.
 */
internal fun MainConnectFragment2.prepareConnected() {
    if (activity == null) return
    Logger.logDebug(TAG, "prepareConnected--- start")
    // Short-circuits, so showInterstitial is only tried when the ad is allowed and ready; if it
    // returns false, control falls to the other branches.
    if (AdGate.isIncentiveAllowed() && AdManager.isInterstitialReady(ScreenType.Connect) && AdManager.showInterstitial(
            activity!!,
            ScreenType.Connect
        )
    ) {
        Logger.logDebug(TAG, "prepareConnected--- ready and displayed")
        // Shown immediately, no retry
    } else if (ConnectManager.connectCount > 1) {
        // displayConnectedAd starts polling right after this call returns, without waiting for the
        // load callback.
        AdsHelper.loadAd {
            initializeAds()
            applyAdState(isResume = false)
        }
        Logger.logDebug(TAG, "prepareConnected--- connected > 1 and try to display")
        displayConnectedAd()
    } else {
        AdsHelper.loadAd({
            // Read once and reused as the retry count for the interstitial below.
            val limit = RemoteConfig.getInstance().getAdsConnectedRetries().toLong()
            
            // initializeAds runs only after a banner loads or the native callback fires; with
            // neither slot on it runs at once.
            if (isBannerEnabled()) {
                findOrCreateAdView()?.let { group ->
                    activity?.let { activity1 ->
                        AdManager.loadBanner(activity1, ScreenType.Connect, group)
                            ?.retry(RemoteConfig.getInstance().getAdsConnectedRetries().toLong())
                            ?.subscribe({ initializeAds() }, {})
                    }
                }
            } else if (isNativeEnabled()) {
                // The callback is set before start; it initializes ads and hides the banner view.
                nativeController()?.setCallback {
                    initializeAds()
                    adView?.visibility = View.GONE
                }
                nativeController()?.start()
            } else {
                initializeAds()
            }

            if (AdGate.isRewardAllowed()) {
                Logger.logDebug(TAG, "prepareConnected--- connected == 1 and try to display")
                // Taken before the load, so the delay counts the load and all its retries.
                val startTime = System.currentTimeMillis()
                AdManager.loadInterstitial(activity!!, ScreenType.Connect)
                    ?.retry(limit)
                    ?.subscribe({
                        val current = System.currentTimeMillis()
                        // Whole seconds by integer division: 7500 ms gives 7, shown when the max
                        // is 8; 9100 ms gives 9, which is skipped.
                        val delta = (current - startTime) / 1000
                        // Only show the interstitial if it arrived within the allowed time window
                        if (delta <= RemoteConfig.getInstance().getAdsConnectedMax()) {
                            // Rechecked when the ad arrives, not when it was requested.
                            if (AdGate.isIncentiveAllowed()
                            ) {
                                activity?.let { AdManager.showInterstitial(it, ScreenType.Connect) }
                                Logger.logDebug(TAG, "prepareConnected--- connected == 1 and displayed")
                            }
                        }
                    }, { it.printStackTrace() })
            }
        }, true)
    }
}

// Retries showing the interstitial once per second until it has been displayed.
private fun MainConnectFragment2.displayConnectedAd() {
    // Cancels any earlier loop so that only one polls at a time.
    connectedSubscription?.unsubscribe()
    if (AdGate.isIncentiveAllowed()) {
        Logger.logDebug("displayConnectedAd delay ${RemoteConfig.getInstance().getAdsConnectedMax()}")
        // interval emits 0 at once and then one tick per second, and take caps the ticks; a max of
        // 5 gives ticks 0 to 4, about four seconds, and the loop ends with no fallback if nothing
        // shows.
        connectedSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(RemoteConfig.getInstance().getAdsConnectedMax())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.logDebug("displayConnectedAd $it")
                activity?.let { activity ->
                    if (AdManager.showInterstitial(activity, ScreenType.Connect)) {
                        Logger.logDebug(TAG, "prepareConnected--- connected > 1 and displayed")
                        // Stops the remaining ticks once an ad has shown.
                        connectedSubscription?.unsubscribe()
                        AnalyticsTracker.getInstance().logEvent("click_ads_connected")
                    }
                }
            }, { it.printStackTrace() })
    }
}


/**
 * The polling starts anew on each subscribe and overwrites rewardSubscription. If the ad is not
 * allowed, the dialog is cancelled or the reward fails, it never emits or completes.
 */
internal fun MainConnectFragment2.displayRewardAd(): Observable<String> {
    return Observable.create<String> { emitter ->
        if (AdGate.isInterstitialAllowed()) {
            // Checks once per second, for at most getTrialVipRetries ticks.
            rewardSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(RemoteConfig.getInstance().getTrialVipRetries())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.logDebug("displayRewardAd", "isRewardLoaded ${AdManager.isAnyAdReady()}")
                    // On the first ready tick, polling stops and the dialog is shown.
                    if (AdManager.isAnyAdReady()) {
                        rewardSubscription?.unsubscribe()
                        activity?.let { activity ->
                            MessageDialog.Builder(activity, R.style.APP_Dialog_Message)
                                .setMessage(
                                    activity.getString(
                                        R.string.user_vip_trial_message,
                                        (RemoteConfig.getInstance().getTrialVipSeconds() / 60).toString()
                                    )
                                ).setPositiveButton(R.string.user_vip_trial_confirm) { dialog, i ->
                                    dialog.dismiss()
                                    // On reward success it emits an empty string and completes;
                                    // errors are ignored.
                                    AdManager.getReward(activity)?.subscribe({
                                        emitter.onNext("")
                                        emitter.onCompleted()
                                    }, {})
                                    AnalyticsTracker.getInstance().logEvent("click_ads_reward_vip_trial", "status", "start")
                                }.setNegativeButton(R.string.user_vip_trial_cancel) { dialog, i ->
                                    dialog.dismiss()
                                    AnalyticsTracker.getInstance().logEvent("click_ads_reward_vip_trial", "status", "cancel")
                                }.show()
                        }
                    }
                }
        }
    }
}

/**
 * Same sequence as prepare, but without the network check, and it resumes the native controller
 * instead of starting it.
 */
internal fun MainConnectFragment2.resume() {
    initializeAds()
    applyAdState(isResume = true)
}

/**
 * Stops the controller but keeps it cached for resume.
 */
internal fun MainConnectFragment2.pause() {
    cachedNativeController?.stop()
}

/**
 * Clears the shared vars so the next fragment builds its own controller and banner.
 */
internal fun MainConnectFragment2.destroy() {
    pause()
    cachedNativeController = null
    adView = null
}

/**
 * Only stops the polling; a dialog already shown stays open.
 */
internal fun MainConnectFragment2.cancelReward() {
    rewardSubscription?.unsubscribe()
}

// Created once and reused until destroy() clears it.
internal fun MainConnectFragment2.nativeController(): NativeAdProvider.NativeAuthHandler? {
    // Without the view (or its native ad layout) there is no controller, and this returns null.
    if (cachedNativeController == null) {
        // With no activity nothing is cached, so a later call tries again; a null from getNativeAd
        // also gets retried.
        activity?.let { activity ->
            val layoutNative =
                view?.findViewById<View>(R.id.layoutNative) as? UnifiedNativeAdView ?: return null
            cachedNativeController =
                AdManager.getNativeAd(activity, ScreenType.Connect, layoutNative)
        }
    }
    return cachedNativeController
}

/**
 * Each step is gated by isConnectAllowed and its own remote config slot, and the steps do not
 * depend on one another.
 */
private fun MainConnectFragment2.initializeAds() {
    val activity = activity ?: return
    if (AdGate.isConnectAllowed() && RemoteConfig.getInstance()
            .isAdsEnabled(RemoteConfig.AdSlot.InitializedConnect)
    ) {
        AdManager.initialize(activity, ScreenType.Connect)
    }
    if (
        AdGate.isConnectAllowed() &&
        RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.Incentive)
        && AdGate.isInterstitialAllowed()) {
        // Uses the initialize overload without a screen type, for the incentive slot.
        AdManager.initialize(activity)
    }
    if (AdGate.isConnectAllowed()) {
        // The Connect native ad follows isNativeEnabled, while Discover and Lines are preloaded
        // here by their own slots.
        if (isNativeEnabled()) {
            AdManager.loadNative(activity, ScreenType.Connect)
        }
        if (RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeDiscover)) {
            AdManager.loadNative(activity, ScreenType.Discover)
        }
        if (RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeLines)) {
            AdManager.loadNative(activity, ScreenType.Lines)
        }
    }
}


private fun MainConnectFragment2.findOrCreateAdView(): AdView? {
    // Reuses a banner already in the layout, so repeated calls add no duplicate.
    if (view?.findViewById<AdView>(R.id.adView) != null) {
        adView = view?.findViewById(R.id.adView)
    } else {
        val activity = activity
        if (activity != null) {
            // The new banner gets the adView id so the next lookup finds it; if layoutAds is
            // missing it is kept in adView but never attached.
            adView =
                AdmobBannerProvider.createAdView(activity, ScreenType.Connect)?.apply {
                    id = R.id.adView
                }
            view?.findViewById<FrameLayout>(R.id.layoutAds)
                ?.addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }
    return adView
}
