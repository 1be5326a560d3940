/*
 * Rx callback for the header's 500 ms ticker; it ignores every tick value, null included.
 */
package com.ixletro.app.vpn.ui.user

import rx.functions.Action1

internal object TickConsumer : Action1<Long> {
    fun onTick(tick: Long?) {}
    override fun call(value: Long?) {
        onTick(value)
    }
}
