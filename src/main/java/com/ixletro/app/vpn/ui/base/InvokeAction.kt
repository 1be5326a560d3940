package com.ixletro.app.vpn.ui.base

import com.ixletro.app.Action1

// Adapts a Kotlin function to an Action1 callback.
internal class InvokeAction(private val callback: (Any?) -> Any?) : Action1 {
    override fun call(value: Any?) {
        // The callback's result is dropped; call always returns Unit.
        callback.invoke(value)
    }
}
