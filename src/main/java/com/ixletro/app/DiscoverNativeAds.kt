/*
 * Shows a native ad in MainDiscoverFragment when both remote config and AdGate allow it. The
 * controller is kept in a file-level variable and built on the first displayNative. Its callback
 * is what reveals layoutNativeParent. resume only resumes an existing controller, pause stops it,
 * and destroy stops it and clears it.
 */
package com.ixletro.app

import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.vpn.ui.base.MainDiscoverFragment
import com.ixletro.app.NativeAdProvider.NativeAuthHandler
import rx.functions.Action0

private var nativeController: NativeAuthHandler? = null

fun MainDiscoverFragment.displayNative() {
    if (!RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.NativeDiscover)) return
    if (!AdGate.isUserEligible()) return

    val controller = nativeController()
    controller?.start2()
}

fun MainDiscoverFragment.resume() {
    // Never creates a controller; it resumes one only if it exists and isDisplayed() is true.
    if (isDisplayed()) nativeController?.resume()
}

fun MainDiscoverFragment.pause() {
    nativeController?.stop()
}

fun MainDiscoverFragment.destroy() {
    pause()
    nativeController = null
}

fun MainDiscoverFragment.nativeController(): NativeAuthHandler? {
    if (nativeController == null) {
        // With no attached activity it returns null and leaves the variable unset, so a later call
        // can retry.
        val activity = attachedActivity ?: return null
        val nativeView = requireView().findViewById<UnifiedNativeAdView>(R.id.adNative)!!
        nativeController = AdManager.getNativeAd(activity, ScreenType.Discover, nativeView)?.also { controller ->
            controller.setCallback(object : Action0 {
                override fun call() {
                    val layoutParent = requireView().findViewById<CardView>(R.id.layoutNativeParent)
                    layoutParent.visibility = View.VISIBLE
                }
            })
        }
    }
    return nativeController
}
