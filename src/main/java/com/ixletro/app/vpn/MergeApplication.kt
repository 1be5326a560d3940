/*
 * Sets app-wide flags at startup and connects the VPN layer to the shared connection manager.
 * onCreate writes debug mode, channel and variant to the AppKeeper singleton, then builds the
 * Dagger component and injects the traffic presenter. initAppComponents builds a
 * VpnConnectionManager, gives it the notification provider and a change listener, and registers it
 * with ConnectManager. The listener reads the injected presenter only when a change fires, so
 * injection must be done by then or the lateinit access throws.
 */
package com.ixletro.app.vpn

import com.ixletro.app.R
import android.app.PendingIntent
import android.content.Intent
import com.ixletro.app.AppKeeper
import com.ixletro.app.DaggerApplicationComponent
import com.ixletro.app.DeviceInfo
import com.ixletro.app.UpdatePresenter
import com.ixletro.app.connect.ConnectInfoProvider
import com.ixletro.app.connect.ConnectListener
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.vpn.ui.base.MainActivity
import javax.inject.Inject

class MergeApplication : ParentApplications() {
    @Inject
    lateinit var trafficUpdatePresenter: UpdatePresenter
    private var vpnManager: VpnConnectionManager? = null
    /**
     * Passed to both connections; getNotifyId returns the primary colour value read from
     * resources, and getErrorCode returns a drawable resource id.
     */
    private val notificationConfig: ConnectInfoProvider = object : ConnectInfoProvider {
        override fun getNotifyId(): Int {
            return AppKeeper.getInstance().context.resources
                .getColor(R.color.colorPrimary)
        }

        override fun getPendingIntent(): PendingIntent {
            // A tap opens MainActivity, and REORDER_TO_FRONT brings an existing instance forward
            // instead of stacking a new one.
            return PendingIntent.getActivity(
                this@MergeApplication, 0, Intent(this@MergeApplication, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0
            )
        }

        override fun getErrorCode(): Int {
            return R.drawable.ic_icon_notification_png
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Debug mode is on if the build flag is set or the system property reads above zero.
        AppKeeper.getInstance().setDebugMode(
            DebugFlags.DEBUG ||
                    DeviceInfo.getSystemPropertyInt("_debug_w") > 0
        )
        AppKeeper.getInstance().channel = "google"
        AppKeeper.getInstance().variant = "release"
        val applicationComponent = DaggerApplicationComponent.builder()
            .setAppComponent(appComponent)
            .build()
        applicationComponent.inject(this)
    }

    override fun initAppComponents() {
        vpnManager = VpnConnectionManager()
        vpnManager?.init(this, AppNavigator())
        vpnManager?.setNotificationConfig(notificationConfig)
        vpnManager?.setListener(object : ConnectListener {
            override fun onChanged() {
                trafficUpdatePresenter.execute(ConnectManager.currentLineId)
            }
        })
        // vpnManager was assigned above, so the non-null assertion holds here.
        ConnectManager.attachConnectProvider(vpnManager!!)
    }
}
