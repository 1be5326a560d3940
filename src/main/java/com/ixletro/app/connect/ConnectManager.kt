/*
 * Manages the app's VPN connection. It keeps the connection settings, which set a dirty flag when
 * changed, along with the selected line and its secret, and hands the real work to an attached
 * ConnectController. attachConnectProvider must run first. It also registers a receiver that turns
 * stop requests, state queries and state-change broadcasts into calls on this object. A connect
 * runs connect → startConnection, which checks that the secret belongs to the current line and
 * then checks VPN permission; if consent is pending, the flow continues in onActivityResult. Each
 * state is written to ConnectStorage and, only between start and stopRequests, reposted as RxBus
 * events.
 */
package com.ixletro.app.connect

import com.ixletro.app.R
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import com.hwangjr.rxbus.RxBus
import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import com.ixletro.app.AppKeeper
import com.ixletro.app.CollectionUtils
import com.ixletro.app.ConfigManager
import rx.functions.Func1
import com.ixletro.app.Logger
import rx.Observable
import rx.schedulers.Schedulers
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.connect.bean.ProxyApp
import com.ixletro.app.connect.bean.Route
import com.ixletro.app.connect.bean.Secret
import com.ixletro.app.connect.bean.State
import com.ixletro.app.data.utils.UserManager

object ConnectManager {
    /**
     * Gates onStateChanged: while false, new states are stored but not posted on RxBus. start sets
     * it and stopRequests clears it.
     */
    private var started = false
    private var connectProvider: ConnectController? = null
    /**
     * Set by every settings setter below except setDldEnabled and setRoutingDirect, and read and
     * cleared by consumeSettingsChanged.
     */
    private var settingsDirty = false
    private var receiver: ConnectStateReceiver? = null

    /**
     * The provider is stored even when AppKeeper has no context, but then no receiver is
     * registered. Each call replaces the stored receiver reference.
     */
    fun attachConnectProvider(provider: ConnectController) {
        this.connectProvider = provider
        val filter = IntentFilter().apply {
            addAction("connect_server")
            addAction("connect_state_request")
            addAction("connect_state_changed")
        }
        appContext?.let { context ->
            receiver = ConnectStateReceiver().also {
                // On TIRAMISU and later the receiver is registered as not exported; before that a
                // signature permission does the same. Either way only broadcasts from within the
                // app reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(it, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(it, filter, "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
                }
            }
        }
    }

    var route: Route
        get() = ConnectSettings.route
        set(value) {
            ConnectSettings.route = value
            settingsDirty = true
        }

    var ipv6Enabled: Boolean
        get() = ConnectSettings.isIpv6Enabled
        set(value) {
            ConnectSettings.isIpv6Enabled = value
            settingsDirty = true
        }

    var displaySpeedEnabled: Boolean
        get() = ConnectSettings.isDisplaySpeedEnabled
        set(value) {
            ConnectSettings.isDisplaySpeedEnabled = value
            settingsDirty = true
        }

    var udpEnabled: Boolean
        get() = ConnectSettings.isUdpEnabled
        set(value) {
            ConnectSettings.isUdpEnabled = value
            settingsDirty = true
        }

    var blockAdEnabled: Boolean
        get() = ConnectSettings.isBlockAdEnabled && UserManager.obtainInstance().isSilverOrAbove
        set(value) {
            ConnectSettings.isBlockAdEnabled = value
            settingsDirty = true
        }

    var proxyAppEnabled: Boolean
        get() = ConnectSettings.isProxyAppEnabled
        set(value) {
            ConnectSettings.isProxyAppEnabled = value
            settingsDirty = true
        }

    fun setDldEnabled(enabled: Boolean) {
        ConnectStorage.isDldEnabled = enabled
    }

    var proxyAppPackages: String
        get() = ConnectSettings.proxyAppList
        set(value) {
            ConnectSettings.proxyAppList = value
            settingsDirty = true
        }

    fun setRoutingDirect(packages: Array<String>) {
        ConnectSettings.routingDirect = packages
    }

    /**
     * Read-and-reset: after route and udpEnabled are both set, the first call returns true and the
     * second returns false until another setter runs.
     */
    fun consumeSettingsChanged(): Boolean {
        val dirty = settingsDirty
        settingsDirty = false
        return dirty
    }

    var currentLine: Line?
        get() = ConnectStorage.line
        set(value) {
            ConnectStorage.line = value
            // A secret belongs to one line id (see isSecretMatchingLine), so switching lines drops
            // it.
            secret = null
        }

    var secret: Secret?
        get() = ConnectStorage.secret
        set(value) {
            ConnectStorage.secret = value
        }

    val currentLineId: String
        get() = ConnectStorage.lineId

    val currentDisplayName: String?
        get() = ConnectStorage.savedLine?.displayName

    val displayName: String
        get() = currentLine?.displayName ?: "whales"

    /**
     * With the default type 1 this is false; a stored type of 101 gives true.
     */
    val isServerTypeAdvanced: Boolean
        get() = ConnectStorage.lineType > 100

    val isDldEnabled: Boolean
        get() = ConnectStorage.isDldEnabled

    val connectCount: Int
        get() = ConnectStorage.connectCount

    val isSecretMatchingLine: Boolean
        get() = secret?.lineId == (currentLine?.id)

    val isConnected: Boolean
        get() = ConnectStorage.state == State.Connected

    // Installed apps, except this one, that request the INTERNET permission.
    private fun loadInstalledPackages(): Observable<PackageInfo> {
        // When there is no context, the single false is filtered out, so InstalledPackagesFunc
        // never runs and the stream completes empty.
        return Observable.just(appContext != null)
            .filter(PassThroughBooleanFunc)
            .flatMap(InstalledPackagesFunc)
            .filter(InternetAppFilter)
    }

    fun loadProxyApps(): Observable<List<ProxyApp>> {
        // Collects every mapped app into one list, emitted once the package scan completes.
        return loadInstalledPackages().map(ProxyAppMapper).toList()
    }

    /**
     * Adds an entry for this app to the caller's list, joins package names with newlines, and
     * assigns proxyAppPackages only when the text differs, so settingsDirty is set only on a real
     * change. A null list does nothing.
     */
    fun saveProxyApps(apps: MutableList<ProxyApp>?) {
        apps?.let { list ->
            val context = appContext
            list.add(ProxyApp(context?.packageManager, context?.applicationInfo, context?.packageName))
            val packages = StringBuilder()
            for (i in list.indices) {
                if (i > 0) packages.append("\n")
                packages.append(list[i].packageName)
            }
            val packageList = packages.toString()
            if (packages.toString() != proxyAppPackages) {
                proxyAppPackages = packageList
            }
        }
    }

    fun requestState(context: Context) {
        // The receiver from attachConnectProvider answers this action by rebroadcasting the stored
        // state.
        context.sendBroadcast(Intent("connect_state_request").putExtra("key", 1))
    }

    fun connectLine(line: Line) {
        // Assigning currentLine also clears the secret before the provider is called and listeners
        // get the new line id.
        currentLine = line
        stopVpn()
        RxBus.get().post("vpn_line_changed", CollectionUtils.orDefault(line.id, "-1"))
    }

    fun connect(context: Context): Observable<Boolean> {
        // Quick connect from the line saved at the last Connected state. It writes ConnectStorage
        // directly rather than through currentLine, whose setter would clear the secret again.
        // Without a saved secret it emits false.
        return if (ConnectStorage.hasSavedSecret()) {
            ConnectStorage.savedLine?.let { line ->
                ConnectStorage.line = line
                ConnectStorage.secret = line.secret
            }
            startConnection(context)
        } else {
            Observable.just(false)
        }
    }

    fun startConnection(context: Context): Observable<Boolean> {
        // Fails with IllegalAccessException when the secret belongs to another line, and emits
        // false when no provider is attached.
        if (!isSecretMatchingLine) {
            // Logs the line id, or a colon followed by the secret's line id when no line is set.
            val lineId = currentLine?.id ?: ":${secret?.lineId}"
            Logger.logErrorArgs("connect error (line secret not support) $lineId")
            return Observable.error(IllegalAccessException("Can not connect"))
        }
        // Only a true permission result passes the filter and reaches VpnStartAction on the main
        // thread. When consent is still needed nothing is emitted, and onActivityResult takes
        // over.
        return connectProvider?.isConnected()
            ?.flatMap(PermissionFunc(context))
            ?.filter(IdentityBooleanFunc)
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext(VpnStartAction)
            ?: Observable.just(false)
    }

    fun pingLine(line: Line): Observable<Long>? {
        return connectProvider?.connect(line)
    }

    private fun prepareVpnPermission(context: Context): Boolean {
        // VpnService.prepare returns null when consent is already given. Otherwise the consent
        // screen opens, but only if the context is an Activity, and false is returned.
        val intent = VpnService.prepare(context)
        if (intent != null && context is Activity) {
            context.startActivityForResult(intent, REQUEST_CODE_VPN)
        }
        return intent == null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Completes the consent flow from prepareVpnPermission and ignores other request codes. A
        // refusal moves the state to Idle with an empty message.
        if (requestCode == REQUEST_CODE_VPN) {
            if (resultCode == Activity.RESULT_OK) {
                startVpnService()
            } else {
                onStateChanged(State.Idle, "")
                onDisconnect()
            }
        }
    }

    private fun onDisconnect() {
    }

    fun start(context: Context, vararg args: Any?) {
        // Set before the provider starts, so states reported during start are reposted; the last
        // stored state, if any, is then rebroadcast.
        started = true
        connectProvider?.start3(context, *args)
        notifyStateListeners(context)
    }

    fun stopRequests() {
        started = false
        connectProvider?.pause()
    }

    fun clearConnection() {
        // The provider is reset before the line and secret are forgotten.
        stopVpn()
        destroyVpn()
        currentLine = null
        secret = null
    }

    fun destroyVpn(): Unit? = connectProvider?.release()

    fun stopVpn(): Unit? = connectProvider?.resume()

    private fun startVpnService() {
        connectProvider?.stop()
    }

    /**
     * The state is always recorded, even when listeners are not notified.
     */
    private fun onStateChanged(state: State, message: String?) {
        ConnectStorage.state = state
        Logger.logDebug("ConnectManager onStateChanged $state")
        if (!started) return
        RxBus.get().post("vpn_state_changed", state)
        when (state) {
            State.Stopped -> {
                // A non-empty message triggers a generic error string, not the message itself.
                if (!CollectionUtils.isEmpty(message)) {
                    RxBus.get().post("vpn_connect_failed", appContext?.getString(R.string.error_connect_vpn))
                }
            }
            State.Connected -> {
                // connectCount is a plain in-memory field in ConnectStorage, so this count
                // restarts with the process.
                ConnectStorage.connectCount = ConnectStorage.connectCount + 1
                ConfigManager.getInstance().incrementConnectedTime()
                // Saving here, with the secret attached, is what later makes hasSavedSecret true
                // and enables connect.
                ConnectStorage.saveLine()
                RxBus.get().post("vpn_connected", "success")
            }
            else -> {
                // ignore
            }
        }
    }

    private fun notifyStateListeners(context: Context) {
        // Nothing is sent until some state has been recorded.
        ConnectStorage.state?.let { state ->
            StateBroadcaster.sendStateBroadcast(context, state)
        }
    }

    private class PermissionFunc(private val context: Context) : Func1<Boolean?, Observable<Boolean>> {
        override fun call(isConnected: Boolean?): Observable<Boolean> {
            // The provider's connected flag is ignored; the emitted value is the permission status
            // alone.
            return Observable.just(prepareVpnPermission(context))
        }
    }

    /**
     * Used as a filter in startConnection, passing only true values.
     */
    private object IdentityBooleanFunc : Func1<Boolean?, Boolean?> {
        override fun call(started: Boolean?): Boolean? = started
    }

    private object VpnStartAction : Action1<Boolean?> {
        override fun call(started: Boolean?) {
            connectProvider?.stop()
        }
    }

    /**
     * Keeps packages other than this app that request INTERNET; packages with no requested
     * permissions are dropped.
     */
    private object InternetAppFilter : Func1<PackageInfo, Boolean> {
        override fun call(packageInfo: PackageInfo): Boolean {
            val notSelf = packageInfo.packageName != appContext?.packageName
            val permissions = packageInfo.requestedPermissions
            return notSelf && !CollectionUtils.isEmpty(permissions) && permissions?.contains("android.permission.INTERNET") == true
        }
    }

    private object InstalledPackagesFunc : Func1<Boolean?, Observable<PackageInfo>> {
        override fun call(ignored: Boolean?): Observable<PackageInfo> {
            val packageManager = appContext?.packageManager
            // GET_PERMISSIONS is needed so requestedPermissions is filled for InternetAppFilter.
            return Observable.from(packageManager?.getInstalledPackages(PackageManager.GET_PERMISSIONS))
        }
    }

    private object PassThroughBooleanFunc : Func1<Boolean?, Boolean?> {
        override fun call(started: Boolean?): Boolean? = started
    }

    private object ProxyAppMapper : Func1<PackageInfo, ProxyApp> {
        override fun call(packageInfo: PackageInfo): ProxyApp {
            val context = appContext
            return ProxyApp(context?.packageManager, packageInfo.applicationInfo, packageInfo.packageName)
        }
    }

    /**
     * Handles only the three actions registered in attachConnectProvider. connect_server acts only
     * when its "key" extra is "stop".
     */
    private class ConnectStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                "connect_server" -> {
                    if (intent.getStringExtra("key") == "stop") {
                        stopVpn()
                    }
                }
                "connect_state_request" -> {
                    context?.let { notifyStateListeners(it) }
                }
                "connect_state_changed" -> {
                    // The sender must put a State under "key"; "msg" may be absent.
                    val state = intent.getSerializableExtra("key") as State
                    val message = intent.getStringExtra("msg")
                    onStateChanged(state, message)
                }
            }
        }
    }

    /**
     * Looked up on every access, so it stays null until AppKeeper holds a context.
     */
    private val appContext: Context?
        get() = AppKeeper.getInstance().appContext

    /**
     * Passed to startActivityForResult and matched in onActivityResult.
     */
    private const val REQUEST_CODE_VPN = 10010
}
