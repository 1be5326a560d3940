// Stand-in for the device-level VPN tunnel behind IShadowsocksService (the engine a phone runs as
// its VPN service; not rebuilt here). It accepts a profile and moves no packets. setPort(id) starts
// the saved profile with that id: it reports profile loaded, started, state 1 Connecting, then
// 2 Connected and zero traffic; setPort(-1) reports 3 Stopping, 4 Stopped and stopped. Each state
// goes, on the main looper, to the ServiceCallbackRegistry callbacks, to the ShadowsocksCallbacks
// registered through the binding, and out as the package-limited broadcast connect_state_changed
// (extras key = the connect.bean.State, msg, name). A start with no such profile ends Stopped with
// a message.
package com.ixletro.app.shadowsocksr

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.ixletro.app.IShadowsocksService
import com.ixletro.app.ShadowsocksCallback
import com.ixletro.app.connect.bean.State
import java.util.concurrent.CopyOnWriteArrayList

object ShadowsocksrTunnel {
    const val CONNECTING = 1
    const val CONNECTED = 2
    const val STOPPING = 3
    const val STOPPED = 4

    private val main = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<ShadowsocksCallback>()

    @Volatile
    private var state = 0

    @Volatile
    private var mode = 0

    private var running: com.ixletro.app.shadowsocksr.database.Profile? = null
    private var service: Service? = null

    private val stub = object : IShadowsocksService.Stub() {
        override fun getState(): Int = state

        override fun getVersion(): String = "tunnel stand-in"

        override fun registerCallback(cb: ShadowsocksCallback?) {
            if (cb != null) callbacks.addIfAbsent(cb)
        }

        override fun unregisterCallback(cb: ShadowsocksCallback?) {
            if (cb != null) callbacks.remove(cb)
        }

        override fun setMode(mode: Int) {
            this@ShadowsocksrTunnel.mode = mode
        }

        override fun setPort(socksPort: Int) {
            main.post { if (socksPort < 0) stop() else start(socksPort) }
        }
    }

    fun binder(): IBinder = stub

    /** The state code last reported (0 before any). */
    fun currentState(): Int = state

    /** The profile the tunnel runs, or null. */
    fun runningProfile(): com.ixletro.app.shadowsocksr.database.Profile? = running

    private fun start(profileId: Int) {
        val helper = ShadowsocksrHelper.instance
        val profile = helper.manager.select(profileId)
        if (profile == null) {
            report(STOPPED, "", "no saved profile $profileId")
            return
        }
        if (running != null) stop()
        running = profile
        ServiceCallbackRegistry.all().forEach { it.onProfileLoaded(service, profile.name) }
        ServiceCallbackRegistry.all().forEach { it.onStarted() }
        report(CONNECTING, profile.name, "")
        try {
            helper.application.startService(Intent(helper.application, TunnelService::class.java))
        } catch (e: RuntimeException) {
            // A host that refuses to start services: the tunnel reports its states all the same.
        }
        report(CONNECTED, profile.name, "")
        traffic()
    }

    private fun stop() {
        val profile = running ?: run {
            report(STOPPED, "", "")
            ServiceCallbackRegistry.all().forEach { it.onStopped() }
            return
        }
        report(STOPPING, profile.name, "")
        running = null
        val helper = ShadowsocksrHelper.instance
        try {
            helper.application.stopService(Intent(helper.application, TunnelService::class.java))
        } catch (e: RuntimeException) {
        }
        report(STOPPED, profile.name, "")
        ServiceCallbackRegistry.all().forEach { it.onStopped() }
    }

    private fun traffic() {
        ServiceCallbackRegistry.all().forEach { it.onTraffic(0, 0, 0, 0) }
        callbacks.forEach { cb -> runCatching { cb.onTrafficUpdated(0, 0, 0, 0) } }
    }

    private fun report(code: Int, name: String, msg: String) {
        state = code
        ServiceCallbackRegistry.all().forEach { it.onStateChange(code, name, msg) }
        callbacks.forEach { cb -> runCatching { cb.onStateChanged(code, name, msg) } }
        val context = ShadowsocksrHelper.instance.application
        context.sendBroadcast(
            Intent("connect_state_changed")
                .setPackage(context.packageName)
                .putExtra("key", toState(code))
                .putExtra("msg", msg)
                .putExtra("name", name)
        )
    }

    private fun toState(code: Int): State = when (code) {
        CONNECTING -> State.Connecting
        CONNECTED -> State.Connected
        STOPPING -> State.Stopping
        STOPPED -> State.Stopped
        else -> State.Idle
    }

    internal fun onServiceCreated(created: Service) {
        main.post {
            service = created
            val profile = running ?: return@post
            ServiceCallbackRegistry.all().forEach { it.attachService(created) }
            ServiceCallbackRegistry.all().forEach { it.onProfileLoaded(created, profile.name) }
        }
    }

    internal fun onServiceDestroyed(destroyed: Service) {
        main.post { if (service === destroyed) service = null }
    }
}
