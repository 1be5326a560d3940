// Stand-in for the device tunnel's callback registry (com.ixletro.app.shadowsocksr, the tunnel
// engine a phone runs; not in the tree): the ServiceCallbacks the tunnel reports to.
package com.ixletro.app.shadowsocksr

import java.util.concurrent.CopyOnWriteArrayList

object ServiceCallbackRegistry {
    private val callbacks = CopyOnWriteArrayList<ServiceCallback>()

    fun register(callback: ServiceCallback) {
        callbacks.addIfAbsent(callback)
    }

    internal fun all(): List<ServiceCallback> = callbacks
}
