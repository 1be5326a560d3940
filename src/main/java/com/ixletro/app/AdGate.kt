/*
 * Decides whether each ad format may be shown by combining remote-config switches, the connection
 * state from ConnectManager and the user's VIP fields from UserManager. Each gate reads these
 * singletons again on every call and keeps no state.
 */
package com.ixletro.app

import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfig.AdSlot
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.ConfigManager as AppConfig
import com.ixletro.app.presentation.bean.user.TransactionRecord

/** The ad gates, called as AdGate.x() by the ads files. */
object AdGate {

fun isAdAllowed(ads: RemoteConfig.AdSlot): Boolean {
    return RemoteConfig.getInstance().isAdsEnabled(ads, true)
}

fun isConnectAllowed(): Boolean {
    return if (RemoteConfig.getInstance().isAdsLoadedOnlyConnected()) ConnectManager.isConnected else true
}

/**
 * True when the user lacks VIP access or has a vipId at or below TYPE_SECOND; the remote
 * ads-for-VIP switch also lets higher VIP ids through.
 */
fun isUserEligible(): Boolean {
    return !(UserManager.obtainInstance().hasVipAccess()
            && UserManager.obtainInstance().vipId > TransactionRecord.TYPE_SECOND) ||
            RemoteConfig.getInstance().isAdsVipEnabled()
}

private fun isTrialValid(userManager: UserManager): Boolean {
    return !(userManager.isVipActive() && userManager.vipId > TransactionRecord.TYPE_SECOND)
}

/**
 * Kotlin's infix and evaluates every operand, so isVipActive, hasVipAccess and isVipTrialAvailable
 * are all read even when an earlier one already decides the result.
 */
private fun isFullyEligible(userManager: UserManager): Boolean {
    return isTrialValid(userManager) and
            (!userManager.hasVipAccess()
            and userManager.isVipTrialAvailable())
}

private fun isConnectReady(): Boolean {
    return ConnectManager.isConnected
}

fun isSplashAllowed(): Boolean {
    return isAdAllowed(AdSlot.InitializedSplash)
            .and(isConnectReady()
            and isTrialValid(UserManager.obtainInstance()))

}

fun isInterstitialAllowed(): Boolean {
    return RemoteConfig.getInstance().isConnectedTrialVipEnabled() and
            isFullyEligible(UserManager.obtainInstance())
}

/**
 * Once vipId is at most TYPE_SECOND, isUserEligible returns true, so the result rests on the
 * connection gate and that vipId bound.
 */
fun isRewardAllowed(): Boolean {
    return isConnectAllowed() &&
            (UserManager.obtainInstance().vipId <= TransactionRecord.TYPE_SECOND &&
            isUserEligible())
}

fun isIncentiveAllowed(): Boolean {
    return AppConfig.getInstance().hasConnectedMultipleTimes() &&
            (UserManager.obtainInstance().vipId <= TransactionRecord.TYPE_SECOND &&
            isUserEligible())
}
}
