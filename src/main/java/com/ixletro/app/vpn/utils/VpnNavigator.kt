/*
 * Forwards VPN navigation to AppNavigator.openMain. The two context methods have empty bodies.
 */
package com.ixletro.app.vpn.utils

import android.content.Context
import com.ixletro.app.vpn.AppNavigator

object VpnNavigator {
    // Performs no check.
    fun assertContext(context: Context) {
    }

    // Performs no check.
    fun checkContext(context: Context) {
    }

    fun openVpn(context: Context?) {
        // A null context is passed on to AppNavigator as it is.
        AppNavigator.openMain(context)
    }

}
