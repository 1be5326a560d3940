package com.ixletro.app.vpn.utils

import android.content.Context
import com.ixletro.app.vpn.AppNavigator

/**
 * The connect screen's floating button (shown per the remote "crisp" support mode): opens the
 * support page.
 */
object FloatingWindowHelper {

    fun open(context: Context?) {
        AppNavigator.openSupport(context)
    }
}
