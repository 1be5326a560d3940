package com.ixletro.app

import com.ixletro.app.vpn.ui.base.MainConnectFragment2
import rx.Observable

/**
 * The connect tab's ads, under the names MainConnectFragment2 calls them by: the tab's ad
 * functions of ConnectAds.kt.
 */
object AdGateManager {

    fun init(fragment: MainConnectFragment2) = fragment.prepare()

    fun onConnected(fragment: MainConnectFragment2) = fragment.prepareConnected()

    fun loadRewardAd(fragment: MainConnectFragment2): Observable<String> = fragment.displayRewardAd()

    fun resume(fragment: MainConnectFragment2) = fragment.resume()

    fun pause(fragment: MainConnectFragment2) = fragment.pause()

    fun destroy(fragment: MainConnectFragment2) = fragment.destroy()

    fun cancelReward(fragment: MainConnectFragment2) = fragment.cancelReward()
}
