/*
 * Rx error callback for the header ticker; it prints the stack trace of any Throwable it receives.
 */
package com.ixletro.app.vpn.ui.user

import rx.functions.Action1

internal object ErrorConsumer : Action1<Throwable> {
    fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun call(error: Throwable) {
        onError(error)
    }
}
