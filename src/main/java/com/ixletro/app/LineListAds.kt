/*
 * Puts one ad type on LineListActivity: a banner when its slot is enabled, otherwise a native ad.
 * create and resume both go through showAds, which only differ in starting versus resuming the
 * native controller. The banner path loads again on every call. The native controller is
 * file-level; pause stops it and destroy clears it.
 */
package com.ixletro.app

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.vpn.ui.connect.LineListActivity
import rx.functions.Action1
import com.ixletro.app.NativeAdProvider.NativeAuthHandler

private var nativeController: NativeAuthHandler? = null

fun LineListActivity.create() {
    // false selects start2 on the native path.
    showAds(this, false)
}

fun LineListActivity.resume() {
    showAds(this, true)
}

private fun showAds(activity: LineListActivity, isResume: Boolean) {
    // The banner takes priority: with both slots enabled, the native ad is never started.
    if (isBannerEnabled(activity)) {
        bannerView(activity)?.let {
            // Results and errors are dropped, and a null from loadBanner skips the subscription.
            AdManager.loadBanner(activity, ScreenType.Lines, it)?.subscribe(NoOpAdViewAction, NoOpErrorAction)
        }
    } else if (isNativeEnabled(activity)) {
        val controller = nativeController(activity)
        if (isResume) {
            // If no controller existed yet, one is created here and resumed, not started.
            controller?.resume()
        } else {
            controller?.start2()
        }
    }
}

fun LineListActivity.pause() {
    nativeController?.stop()
}

fun LineListActivity.destroy() {
    pause()
    nativeController = null
}

private fun isBannerEnabled(activity: LineListActivity): Boolean {
    return RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.BannerLines)
            && AdGate.isUserEligible()
}

private fun isNativeEnabled(activity: LineListActivity): Boolean {
    return RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeLines)
            && AdGate.isUserEligible()
}

private fun nativeController(activity: LineListActivity): NativeAuthHandler? {
    if (nativeController == null) {
        val nativeView = activity.findViewById<UnifiedNativeAdView>(R.id.layoutNative)!!
        nativeController = AdManager.getNativeAd(activity, ScreenType.Lines, nativeView)
    }
    return nativeController
}

private fun bannerView(activity: LineListActivity): AdView? {
    // Once an adView exists it is reused, so layoutAds receives the banner only once.
    return if (activity.findViewById<AdView>(R.id.adView) != null) {
        activity.findViewById(R.id.adView)
    } else {
        AdmobBannerProvider.createAdView(activity, ScreenType.Lines).also {
            // The id is what lets the lookup above find this view on later calls.
            it.id = R.id.adView
            val layoutAds = activity.findViewById<FrameLayout>(R.id.layoutAds)
            // Added at full width and wrap-content height.
            layoutAds.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

private object NoOpAdViewAction : Action1<AdView> {
    override fun call(value: AdView) {}
}

private object NoOpErrorAction : Action1<Throwable> {
    override fun call(error: Throwable) {}
}
