/*
 * Shows a splash screen with a shimmering title, then decides when to open the main screen. When
 * the connect manager reports a connection, it waits for a countdown of 3; otherwise it subscribes
 * to the remote host stream. For each emitted host item it sets the host domains to direct
 * routing, runs the user-info presenter (only when logged in) and the version presenter, and then
 * navigates. navigateToMain keeps the splash up for the remotely configured timeout when splash
 * ads are enabled, retrying on a timer until that time has passed. Injection has to finish before
 * initHosts, because the non-connected branch calls the injected presenters.
 */
package com.ixletro.app.vpn.ui.base

import android.content.Intent
import android.os.Bundle
import rx.functions.Action0
import rx.functions.Action1
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R
import com.ixletro.app.CountdownUtils
import com.ixletro.app.LocationPresenter
import rx.Observable
import com.ixletro.app.SignInPresenter
import com.ixletro.app.SignInPresenter2
import com.ixletro.app.start
import com.ixletro.app.isDisplaying
import com.ixletro.app.splashAdsEnable
import com.ixletro.app.UserInfoPresenter
import com.ixletro.app.VersionPresenter
import com.ixletro.app.connect.ConnectManager as ConnectManagerProxy
import com.ixletro.app.data.entity.general.HostEntity
import com.ixletro.app.data.utils.RemoteConfig
import com.ixletro.app.data.utils.RemoteConfigManager
import rx.android.schedulers.AndroidSchedulers
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : ParentActivity() {
    override fun isImmersiveEnabled() = true

    /**
     * Set in onInitView and used by navigateToMain to measure how long the splash has been
     * visible.
     */
    private var startTimeMillis: Long = 0
    private var shimmer: Shimmer? = null

    @Inject
    lateinit var mVersionPresenter: VersionPresenter
    @Inject
    lateinit var mUserInfoPresenter: UserInfoPresenter
    @Inject
    lateinit var hostPresenter: SignInPresenter
    @Inject
    lateinit var statusPresenter: SignInPresenter2
    @Inject
    lateinit var ipPresenter: LocationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        placeholder()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        start()
        // Runs in 1500 ms cycles repeated 100 times; onDestroy cancels it so the animation stops
        // with the activity.
        shimmer = Shimmer().setDuration(1500L).setRepeatCount(100)
        shimmer?.start(findViewById<ShimmerTextView>(R.id.textName))
        // Must come before initHosts: the lateinit presenters used in the doOnNext below would
        // throw if they were read before injection.
        AppComponentImpl
                .builder()
                .setDependencies(appComponent)
                .build()
                .inject(this)
        initHosts()
    }

    override fun onDestroy() {
        super.onDestroy()
        shimmer?.cancel()
    }

    private fun initHosts() {
        val ipObservable: Observable<HostEntity.HostItem>
        if (ConnectManagerProxy.isConnected) {
            CountdownUtils
                    .countdown(3)
                    .doOnCompleted(object : Action0 {
                        override fun call() {
                            navigateToMain()
                        }
                    })
                    .subscribe(
                            { },
                            Throwable::printStackTrace)
        } else {
            // Per item, HostDomainsUpdater runs first, then the presenters, then the subscriber's
            // navigateToMain.
            ipObservable = RemoteConfigManager
                    .observeHost()
                    .doOnNext(HostDomainsUpdater)
                    .doOnNext({ item ->
                        if (isLoggedIn) {
                            mUserInfoPresenter.execute()
                        }
                        mVersionPresenter.execute()
                    })
            // Errors are only printed, so a failed host fetch leaves the splash on screen with no
            // navigation.
            ipObservable
                    .subscribe(
                            { navigateToMain() },
                            Throwable::printStackTrace)
        }
    }

    fun navigateToMain() {
        if (isDisplaying()) return

        // Example: with delayMillis 3000 and 1200 ms elapsed, the timer waits 100 + 3000 - 1200 =
        // 1900 ms and then calls this method again. By then at least 3100 ms have passed, so the
        // else branch runs.
        if (splashAdsEnable() && (System.currentTimeMillis() - startTimeMillis) < delayMillis) {
            Observable
                    .timer(100 + delayMillis - (System.currentTimeMillis() - startTimeMillis), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ navigateToMain() })
        } else {
            // finish() removes the splash so Back from the main screen does not return here.
            val intent = Intent(self, AppNavigator.getMainActivityClass()).putExtra("type", "main_splash")
            startActivity(intent)
            finish()
        }
    }

    companion object {
        /**
         * Read from RemoteConfig on every access, so each retry in navigateToMain sees the current
         * timeout.
         */
        val delayMillis: Int
            get() = RemoteConfig.getInstance().getSplashTimeout()
    }

    // Hands the configured hosts, stripped of scheme, trailing slash and port, to the proxy as domain entries.
    private object HostDomainsUpdater : Action1<HostEntity.HostItem> {
        override fun call(item: HostEntity.HostItem) {
            val list: List<String> = RemoteConfigManager.getHostList().map {
                val host: String = it.url.replace("https://", "").replace("http://", "")
                (if (host.endsWith("/")) {
                    host.substring(0, host.length - 1)
                } else {
                    host
                })
            }.map {
                if (it.contains(":")) {
                    it.split(":")[0]
                } else {
                    it
                }
            }.map { "domain:$it" }
            ConnectManagerProxy.setRoutingDirect(list.toTypedArray())
        }
    }

    private fun placeholder() {}
}
