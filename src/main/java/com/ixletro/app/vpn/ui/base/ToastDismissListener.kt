/*
 * A no-op callback for the values emitted by the exit timer.
 */
package com.ixletro.app.vpn.ui.base

import rx.functions.Action1

internal object ToastDismissListener : Action1<Long> {
    override fun call(t: Long) {
    }
}
