/*
 * Adds a native ad and a rewarded ad to DailyLuckyActivity. The native controller sits in a
 * file-level variable. It is built on first prepare or resume, stopped on pause, and cleared on
 * destroy. The rewarded flow is in two steps: loadRewardable reveals layoutReward once ads emit,
 * and displayRewardable hides it again and hands the reward result to the caller's action.
 */
package com.ixletro.app

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity
import rx.functions.Action1
import com.ixletro.app.NativeAdProvider.NativeAuthHandler

/**
 * One value for the whole process, shared by every DailyLuckyActivity instance, until destroy
 * clears it.
 */
private var nativeController: NativeAuthHandler? = null

fun DailyLuckyActivity.prepare() {
    if (isDailyNativeEnabled()) {
        val controller = nativeController(this)
        controller?.start2()
    }
    // Runs whether or not the native slot is enabled.
    loadRewardable()
}

fun DailyLuckyActivity.loadRewardable() {
    // With no lucky reward available, nothing is loaded and layoutReward keeps its current
    // visibility.
    if (!UserManager.obtainInstance().canGetLuckyReward()) return
    AdManager.prepareAds(this)
        .doOnNext(Action1<Boolean> {
            val layoutReward = findViewById<ConstraintLayout>(R.id.layoutReward)
            layoutReward.visibility = View.VISIBLE
        })
        .subscribe(NoOpBooleanAction, DailyLoadErrorLogger)
}

fun DailyLuckyActivity.displayRewardable(onComplete: Action1<Int>) {
    val layoutReward = findViewById<ConstraintLayout>(R.id.layoutReward)
    // Hidden before the ad is shown; only a later loadRewardable makes it visible again.
    layoutReward.visibility = View.GONE
    AdManager.getReward(this)
        ?.subscribe(onComplete, DailyDisplayErrorLogger)
}

fun DailyLuckyActivity.resume() {
    if (isDailyNativeEnabled()) {
        val controller = nativeController(this)
        controller?.resume()
    }
}

fun DailyLuckyActivity.pause() {
    // Stops without checking the slot flag; a null controller means nothing was started.
    nativeController?.stop()
}

fun DailyLuckyActivity.destroy() {
    nativeController?.stop()
    // Clearing it makes the next prepare or resume build a controller against that activity's
    // layoutNative.
    nativeController = null
}

private fun isDailyNativeEnabled(): Boolean {
    return RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeDaily)
}

private fun nativeController(activity: DailyLuckyActivity): NativeAuthHandler? {
    if (nativeController == null) {
        // The !! throws if the layout has no layoutNative view.
        val nativeView = activity.findViewById<UnifiedNativeAdView>(R.id.layoutNative)!!
        // If getNativeAd returns null, the variable stays null and the lookup repeats on every
        // later call.
        nativeController = AdManager.getNativeAd(activity, ScreenType.Daily, nativeView)
    }
    return nativeController
}

private object NoOpBooleanAction : Action1<Boolean> {
    override fun call(value: Boolean) {}
}

private object DailyLoadErrorLogger : Action1<Throwable> {
    override fun call(error: Throwable) = error.printStackTrace()
}

private object DailyDisplayErrorLogger : Action1<Throwable> {
    override fun call(error: Throwable) = error.printStackTrace()
}
