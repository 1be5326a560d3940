/*
 * Drives a ShadowsocksR proxy service for the connection layer: init prepares the helper, start
 * binds to the service through a ServiceBoundContext that carries a StateCallback, and pause
 * unbinds it. Server profiles are built either from the current line and its Secret or from a
 * decrypted, pipe-separated string, and are then saved in the helper's profile manager and
 * selected. connect measures a line by running the profile tester twice. Service events reach the
 * app through StateCallback, which forwards mapped states only when notifying is enabled, or
 * through ServiceCallbackAdapter, which relays them to a ConnectInfoDelegate. The boundContext
 * field is shared state, and every bind first tears down the previous one.
 */
package com.ixletro.app

import android.app.Application
import android.app.Service
import android.content.Context
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import com.ixletro.app.connect.BaseConnection
import com.ixletro.app.connect.ConnectInfoDelegate
import com.ixletro.app.connect.ConnectInfoProvider
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.connect.bean.Secret
import com.ixletro.app.connect.bean.State
import com.ixletro.app.connect.bean.TrafficStats
import com.ixletro.app.data.utils.SecretUtils as SecretManager
import com.ixletro.app.SecureTextManager as SecretHelper
import com.ixletro.app.shadowsocksr.ServiceBoundContext
import com.ixletro.app.shadowsocksr.ServiceCallback
import com.ixletro.app.shadowsocksr.ServiceCallbackRegistry
import com.ixletro.app.shadowsocksr.ShadowsocksrHelper
import com.ixletro.app.shadowsocksr.database.Profile
import org.jetbrains.anko.doAsync
import kotlin.math.max
import kotlin.math.min
import rx.Observable

open class ShadowsocksController : BaseConnection() {

    /**
     * Holds the current service binding; it stays null until start or init binds and is replaced
     * on each rebind.
     */
    private var boundContext: ServiceBoundContext? = null

    fun init(context: Application, vararg others: Any) {
        ShadowsocksrHelper.init(context)
        // Binds with notify set to true, so this binding's StateCallback forwards state changes
        // through updateState.
        if (!isNetworkAvailable()) subscribeCallback(context, true)
    }

    /**
     * A null provider does nothing; otherwise a delegate built from the application context is
     * wrapped in a ServiceCallbackAdapter and added to the registry.
     */
    fun subscribeCallback(infoProvider: ConnectInfoProvider?) {
        if (infoProvider != null) {
            val context = AppKeeper.getInstance().context
            val delegate = createTask(context, infoProvider)
            val callback = ServiceCallbackAdapter(
                    delegate,
                    this@ShadowsocksController)
            ServiceCallbackRegistry.register(callback)
        }
    }

    private fun subscribeCallback(context: Context, notify: Boolean = false) {
        // Any earlier binding is torn down first, so only one callback and binding stay active;
        // the helper is prepared before the callback is registered and bind is called.
        unbindService()
        val callback = StateCallback(notify)
        boundContext = BoundServiceContext(callback, context, context)
        ShadowsocksrHelper.instance.prepare()
        boundContext?.run {
            registerCallback(callback)
            bind()
        }
    }

    private fun unbindService() {
        // Failures during unregister or unbind are swallowed, so pause and rebinding still proceed
        // when nothing was bound.
        try {
            boundContext?.run {
                unregisterCallbacks()
                unbind()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun start(context: Context?, vararg others: Any) {
        // Uses the default notify of false, so state changes from this binding are not forwarded.
        context?.apply { subscribeCallback(this) }
    }

    override fun pause() {
        unbindService()
    }

    override fun release() {
    }

    override fun isConnected(): Observable<Boolean> {
        // A failure to select the stored profile is ignored, and a fresh profile is built anyway.
        try {
            ShadowsocksrHelper.instance.manager.select(ShadowsocksrHelper.instance.selectedId)
        } catch (ignored: Exception) {
        }

        // The unchecked cast throws if secret is not a Secret.
        val secret = this.secret as Secret
        val profile = Profile()
        profile.route = route().value
        profile.proxyApps = proxyApps()
        profile.bypass = false
        profile.ipv6 = ipv6()
        profile.udpdns = udpdns()
        profile.individual = individual()
        profile.url_group = "whales"
        profile.name = currentLine?.displayName.toString()
        profile.host = currentLine?.host.toString()
        // The remote port is offset from the secret's port, so a secret port of 8000 is saved as
        // 9300.
        profile.remotePort = secret.port + 1300
        profile.localPort = 10099
        // The password is stored hex-encoded by SecureTextManager rather than as given.
        profile.password = SecretHelper.getInstance()
                .encodeHex(secret.password)
        profile.method = secret.encrypt ?: ""
        try {
            profile.protocol = secret.rProtocol ?: ""
            profile.protocol_param = secret.rProtocolParams ?: ""
            profile.obfs = secret.rObfs ?: ""
            profile.obfs_param = secret.rObfsParams ?: ""
        } catch (e: Exception) {
            return Observable.error(e)
        }

        // Saving returns the stored profile, whose id is then selected; true is emitted only after
        // both steps.
        val saved = ShadowsocksrHelper.instance.manager.save(profile)
        ShadowsocksrHelper.instance.selectProfile(saved.id)
        return Observable.just(true)
    }

    override fun connect(line: Line?): Observable<Long> {
        // The line's zip is decrypted and split on the pipe character. Exactly nine fields are
        // required, otherwise -1 is emitted and no test runs.
        return Observable.just(SecretManager.decryptKey(line?.getZip()))
                .flatMap { message: String ->
                    val strings = message.split("|")
                    if (strings.size != 9) {
                        Observable.just(-1L)
                    } else {
                        val profile = Profile()
                        profile.host = line?.host ?: ""
                        profile.password = strings[0]
                        profile.remotePort = line?.port ?: 10086
                        profile.name = "Whales"
                        profile.method = strings[1]
                        profile.protocol = strings[5]
                        profile.protocol_param = strings[6]
                        profile.obfs = strings[7]
                        profile.obfs_param = strings[8]
                        // Each call builds a new cold Observable, so each zip input runs its own
                        // test.
                        val createTest = {
                            Observable.create<Long> { emitter ->
                                ProfileTester.getInstance()
                                        .test(context, profile, object : ProfileAdapter() {
                                            override fun onProfileSelected(prof: Profile?) {
                                                // Selection ends the stream with an error, which
                                                // also fails the zipped result.
                                                emitter.onError(NullPointerException())
                                            }

                                            override fun onProfileUpdated(profile: Profile, result: Long) {
                                                Logger.logDebug("${profile.host} $result")
                                                // One result is emitted before the stream completes,
                                                // so zip receives exactly one pair.
                                                emitter.onNext(result)
                                                emitter.onCompleted()
                                            }

                                        })
                            }
                        }
                        // Runs the test twice and keeps the lower successful result
                        Observable.zip(createTest(), createTest()) { one: Long, two: Long ->
                            if (one == two && one <= -1) -1L
                            else if (one > -1 && two > -1) {
                                // Example: 120 and 80 give 80; -1 and 95 fall through to max and
                                // give 95; -1 and -1 give -1.
                                min(one, two)
                            } else max(one, two)
                        }
                    }
                }
    }

    override fun stop() {
        try {
            // setPort runs on a background thread with the selected profile id, while resume sends
            // -1 instead.
            doAsync {
                boundContext?.service?.apply {
                    setPort(ShadowsocksrHelper.instance.selectedId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun resume() {
        try {
            boundContext?.let { context ->
                doAsync {
                    context.service?.apply {
                        setPort(-1)
                    }
                }
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the service's integer states; for example, 2 becomes Connected and any unlisted value
     * such as 0 becomes Idle.
     */
    private fun mapState(state: Int) = when (state) {
        4 -> State.Stopped
        1 -> State.Connecting
        2 -> State.Connected
        3 -> State.Stopping
        else -> State.Idle
    }

    /**
     * Forwards state changes only when notifyEnabled is set, and always drops traffic updates.
     */
    private inner class StateCallback(val notifyEnabled: Boolean) : ShadowsocksCallback.ShadowsocksCallbackStub() {
        override fun onStateChanged(state: Int, profileName: String, msg: String) {
            if (notifyEnabled)
                updateState(mapState(state), msg)
        }

        override fun onTrafficUpdated(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) = Unit
    }

    private inner class BoundServiceContext(val callback: StateCallback,
                                            context: Context, initListener: Context)
        : ServiceBoundContext(initListener) {

        override fun onInit() = Unit

        /**
         * When the service dies, the binding is dropped, the helper is released and the same
         * callback is registered again.
         */
        override fun binderDied() {
            unbind()
            ShadowsocksrHelper.instance.release()
            registerCallback(callback)
        }

        override fun onRelease() = Unit

    }

    /**
     * Relays service events to a ConnectInfoDelegate and uses the controller only to translate
     * state codes.
     */
    class ServiceCallbackAdapter(
            private val delegate: ConnectInfoDelegate,
            private val controller: ShadowsocksController)
        : ServiceCallback() {


        override fun onProfileLoaded(service: Service?, profileName: String?) {
            super.onProfileLoaded(service, profileName)
            val pr = FieldUtils.noEmpty(profileName, profileName)
            delegate.attachService(service, pr)
        }

        override fun onStarted() {
            super.onStarted()
            delegate.reset()
        }

        override fun onTraffic(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {
            val stats = TrafficStats()
            stats.rxRate = rxRate
            stats.rxTotal = rxTotal
            stats.txRate = txRate
            stats.txTotal = txTotal
            // The four counters are copied into a TrafficStats and reported under index 0.
            delegate.onTrafficUpdate(0, stats)
        }

        override fun createNotification(): NotificationCompat.Builder = delegate.getNotificationBuilder()

        override fun onStateChange(state: Int, profileName: String?, msg: String?) {
            delegate.onStateChanged(controller.mapState(state), profileName, msg)
        }

        override fun attachService(service: Service) {
            // The foreground notification is started when the service attaches, and onStopped only
            // refreshes it.
            delegate.startForegroundNotification(service)
        }

        override fun onStopped() {
            delegate.updateNotification()
        }
    }
}
