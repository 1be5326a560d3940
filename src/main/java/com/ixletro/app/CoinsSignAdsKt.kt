/*
 * Extension functions give the sign screen its ad behavior. prepare exits unless ads should show,
 * then inside a network-checked action loads the native ad when its remote slot is enabled, and
 * the rewarded ad when the session did not start today. The header view lazily builds one native
 * holder kept in a file-level variable. resume and pause forward to that holder, and destroy stops
 * it and clears it so a later header builds a new one.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.ui.user.CoinsSignActivity
import rx.Observable
import rx.functions.Action0
import com.ixletro.app.NativeAdProvider as NativeAdLoader

// Native ad holder shared by the sign screen header, cleared on destroy.
private var nativeAdHolder: NativeAdLoader.NativeAuthHandler? = null

fun CoinsSignActivity.prepare() {
    val verify: Boolean = AdsHelper.shouldShowAds()
    if (!verify) {
        return
    }
    AdsHelper.loadAdWithNetworkCheck(object : Action0 {
        override fun call() {
            if (isNativeSignFeatureOn()) {
                AdManager.loadNative(this@prepare, ScreenType.Sign)
            }

            val sessionStartToday: Boolean = UserManager.obtainInstance().isSessionStartToday()
            // The rewarded ad is loaded only when the session did not start today.
            if (!sessionStartToday) {
                AdManager.loadIncentive(this@prepare, ScreenType.Sign)
            }
        }
    })
}

fun CoinsSignActivity.displayNative(nativeView: UnifiedNativeAdView): Boolean {
    return AdManager.showNative(this, ScreenType.Sign, nativeView)
}

fun CoinsSignActivity.displayRewardable(): Observable<Int> {
    return AdManager.getReward(this)
}

fun CoinsSignActivity.HeaderView.displayNative(callback: Action0?) {
    if (isNativeSignFeatureOn()) {
        // Each lookup returns the same cached holder, so the callback is attached after start2 has
        // already run on it.
        loadNativeAdHolder(this)?.start2()
        if (callback != null) {
            loadNativeAdHolder(this)?.setCallback(callback)
        }
    }
}

/**
 * Creation needs the view's context to be an Activity and R.id.adNative to be a
 * UnifiedNativeAdView.
 */
private fun loadNativeAdHolder(view: CoinsSignActivity.HeaderView): NativeAdLoader.NativeAuthHandler? {
    if (nativeAdHolder == null) {
        val context: Activity = view.getContext() as Activity
        val adView: View? = view.findViewById(R.id.adNative)
        nativeAdHolder = AdManager.getNativeAd(context, ScreenType.Sign, adView as UnifiedNativeAdView)
    }
    return nativeAdHolder
}

private fun isNativeSignFeatureOn(): Boolean {
    return RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeSign)
}

fun CoinsSignActivity.resume() {
    nativeAdHolder?.resume()
}

fun CoinsSignActivity.pause() {
    nativeAdHolder?.stop()
}

fun CoinsSignActivity.destroy() {
    // The holder is stopped before its reference is dropped.
    pause()
    nativeAdHolder = null
}
