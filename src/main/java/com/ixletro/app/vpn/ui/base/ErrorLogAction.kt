/*
 * An RxJava error callback that prints the throwable's stack trace.
 */
package com.ixletro.app.vpn.ui.base

import rx.functions.Action1

internal object ErrorLogAction : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
