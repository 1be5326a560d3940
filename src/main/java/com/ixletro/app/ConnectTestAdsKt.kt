/*
 * Runs ads for ConnectTestActivity: create and resume call the same display routine, which loads a
 * banner when that slot is enabled and otherwise starts or resumes a native handler. The native
 * handler is cached at file level until destroy, and pause only stops it.
 */
package com.ixletro.app

import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfig.AdSlot
import com.ixletro.app.vpn.ui.connect.ConnectTestActivity

private var nativeController: NativeAdProvider.NativeAuthHandler? = null

private fun isBannerConnectTestEnabled() = RemoteConfig.getInstance().isAdsEnabled(
    AdSlot.BannerConnectTest
) && AdGate.isUserEligible()

private fun isNativeConnectTestEnabled() = RemoteConfig.getInstance().isAdsEnabled(
    AdSlot.NativeConnectTest
) && AdGate.isUserEligible()

/**
 * The cast is non-nullable, so R.id.layoutNative must be a UnifiedNativeAdView on the first call
 * or it throws.
 */
private fun ConnectTestActivity.getNativeController(): NativeAdProvider.NativeAuthHandler? {
    if (nativeController == null) {
        nativeController = AdManager.getNativeAd(
            this,
            ScreenType.ConnectTest,
            findViewById<View>(R.id.layoutNative) as UnifiedNativeAdView
        )
    }
    return nativeController
}

/**
 * Unlike the fragment version this never returns null, but it requires R.id.layoutAds to exist
 * when a new banner is added.
 */
private fun ConnectTestActivity.createAdView(): AdView {
    return if (findViewById<View>(R.id.adView) != null) {
        findViewById<AdView>(R.id.adView)
    } else {
        AdmobBannerProvider
            .createAdView(this, ScreenType.ConnectTest)
            .also {
                it.id = R.id.adView
                findViewById<FrameLayout>(R.id.layoutAds).addView(
                    it,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
    }
}

/**
 * The else-if gives the banner precedence; onResume chooses resume over start2 on the cached
 * handler.
 */
private fun ConnectTestActivity.displayAds(onResume: Boolean) {
    if (isBannerConnectTestEnabled()) {
        AdManager.loadBanner(this, ScreenType.ConnectTest, createAdView())
            ?.subscribe({}, {})
    } else if (isNativeConnectTestEnabled()) {
        if (onResume) {
            getNativeController()?.resume()
        } else {
            getNativeController()?.start2()
        }
    }
}

fun ConnectTestActivity.create() {
    displayAds(false)
}

fun ConnectTestActivity.resume() {
    displayAds(true)
}

fun ConnectTestActivity.pause() {
    nativeController?.stop()
}

fun ConnectTestActivity.destroy() {
    pause()
    // Cleared so the next create builds a new handler against the current layout.
    nativeController = null
}
