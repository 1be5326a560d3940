// Stand-in for the device tunnel's client binding (com.ixletro.app.shadowsocksr, the tunnel engine
// a phone runs; not in the tree). bind() connects to the tunnel behind IShadowsocksService; the
// stand-in tunnel lives in this process, so the binding is its in-process IShadowsocksService.Stub
// (what asInterface hands back for a local binder) and nothing waits for a system bind.
package com.ixletro.app.shadowsocksr

import android.content.Context
import com.ixletro.app.IShadowsocksService
import com.ixletro.app.ShadowsocksCallback
import java.util.concurrent.CopyOnWriteArrayList

open class ServiceBoundContext(context: Context) {
    private val callbacks = CopyOnWriteArrayList<ShadowsocksCallback>()

    @Volatile
    var service: IShadowsocksService? = null
        private set

    /** Connected to the tunnel. */
    open fun onInit() {
    }

    /** The tunnel's process died (never for the in-process stand-in). */
    open fun binderDied() {
    }

    /** Unbound from the tunnel. */
    open fun onRelease() {
    }

    /** Registers a state/traffic callback with the tunnel (now if bound, else on bind). */
    fun registerCallback(callback: ShadowsocksCallback) {
        callbacks.addIfAbsent(callback)
        service?.registerCallback(callback)
    }

    fun unregisterCallbacks() {
        service?.let { svc -> callbacks.forEach { svc.unregisterCallback(it) } }
        callbacks.clear()
    }

    fun bind() {
        if (service != null) return
        val bound = IShadowsocksService.Stub.asInterface(ShadowsocksrTunnel.binder())
        service = bound
        callbacks.forEach { bound.registerCallback(it) }
        onInit()
    }

    fun unbind() {
        if (service == null) return
        service = null
        onRelease()
    }
}
