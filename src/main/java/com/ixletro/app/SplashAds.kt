/*
 * Shows the splash ad from SplashActivity and goes to the main screen when the ad is dismissed.
 */
package com.ixletro.app

import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.vpn.ui.base.SplashActivity
import rx.functions.Action0

fun SplashActivity.start() {
    // When this is false, start neither shows an ad nor navigates.
    if (splashAdsEnable()) {
        AdManager.showSplash(this, dismissAction = object : Action0 {
            override fun call() {
                this@start.navigateToMain()
            }
        })
    }
}

fun SplashActivity.splashAdsEnable(): Boolean {
    // All four checks must hold: user below silver, remote slot enabled, AdGate allowing splash,
    // and connectedTime above zero.
    return !UserManager.obtainInstance().isSilverOrAbove
            && RemoteConfig.getInstance().isAdsEnabled(RemoteConfig.AdSlot.Splash)
            && AdGate.isSplashAllowed()
            && ConfigManager.getInstance().connectedTime > 0
}

fun SplashActivity.isDisplaying(): Boolean {
    // Reads SplashAd's shared flag, not any state of this activity.
    return SplashAd.showingAd
}
