/*
 * Rx callback that logs a fixed "logout" debug message for each value, which it casts to Long? but
 * never reads.
 */
package com.ixletro.app.data.utils

import com.ixletro.app.Logger
import rx.functions.Action1

internal class LogoutLogger<T> : Action1<T> {
    companion object {
        val instance = LogoutLogger<Any?>()
    }

    override fun call(t: T) {
        logLogout(t as Long?)
    }

    fun logLogout(l: Long?) {
        Logger.logDebug("logout")
    }
}
