/*
 * Receives RxJava error callbacks and prints each throwable's stack trace to standard error.
 */
package com.ixletro.app.vpn.ui.user

import rx.functions.Action1

object ErrorLogger : Action1<Throwable> {
    override fun call(e: Throwable) {
        logError(e)
    }

    fun logError(e: Throwable) {
        e.printStackTrace()
    }
}
