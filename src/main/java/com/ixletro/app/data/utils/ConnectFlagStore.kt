package com.ixletro.app.data.utils

import com.ixletro.app.BasePreferences

/**
 * Records that the VPN has been used (set when a connection comes up or ends).
 */
object ConnectFlagStore : BasePreferences("connect_flag") {

    fun saveFlag(flag: Boolean) {
        putBoolean("connected", flag)
    }
}
