/*
 * Splash interstitial for MainFreeActivity: prepare initializes it when both gates allow, and
 * display shows it when config says it is due, then saves the time.
 */
package com.ixletro.app

import com.ixletro.app.vpn.ui.base.MainFreeActivity

private fun isAdsEnabled() = AdGate.isSplashAllowed()

fun MainFreeActivity.prepare() {
    // Both checks are always evaluated
    if (isAdsEnabled() and AdGate.isConnectAllowed()) {
        AdManager.initialize(this, ScreenType.Splash)
    }
}

fun MainFreeActivity.display() {
    if (isAdsEnabled()) {
        if (ConfigManager.getInstance().shouldShowAppStartAd()) {
            AdManager.showInterstitial(this, ScreenType.Splash)
            ConfigManager.getInstance().saveAppStartAdTime()
        }
    }
}
