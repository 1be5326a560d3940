package com.ixletro.app.vpn.ui.base

import rx.functions.Action1

// Adapts a Kotlin function to an Action1 callback.
internal class InvokeAction(private val callback: (Any?) -> Any?) : Action1<Any?> {
    override fun call(value: Any?) {
        // The callback's result is dropped; call always returns Unit.
        callback.invoke(value)
    }
}
