package com.ixletro.app.vpn.ui.base

import android.os.Bundle
import android.view.View
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ixletro.app.AccountStates
import com.ixletro.app.GuestSignInPresenter
import com.ixletro.app.NotificationCountPresenter
import com.ixletro.app.NotificationTopPresenter
import com.ixletro.app.SecretPresenter
import com.ixletro.app.UserLinePresenter
import com.ixletro.app.connect.bean.State

/**
 * The connect tab of the launcher's main screen (MainFreeActivity): the same screen and connect
 * flow as MainConnectFragment2. MainConnectFragmentFreeInjector fills the fields below (its
 * TrafficPresenter goes to the inherited trafficPresenter); ConnectAdsKt reads isNativeAllowed.
 */
class MainConnectFragmentFree : MainConnectFragment2() {

    lateinit var linePresenter: UserLinePresenter

    lateinit var secretPresenter: SecretPresenter

    lateinit var dataHelper: GuestSignInPresenter

    lateinit var notificationPresenter: NotificationCountPresenter

    lateinit var topNotificationPresenter: NotificationTopPresenter

    /** Whether the connect screen may show a native ad in place of the banner. */
    var isNativeAllowed = true

    /**
     * RxBus finds @Subscribe methods on the registered object's own class only, never on a
     * superclass, so the base's handlers are registered through this object.
     */
    private val busEvents = object {
        @Subscribe(tags = [Tag("vpn_line_changed")], thread = EventThread.MAIN_THREAD)
        fun lineChanged(lineId: String) = onLineChanged(lineId)

        @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
        fun signStatusChanged(status: AccountStates.Status.UserType) = onSignStatusChanged(status)

        @Subscribe(tags = [Tag("notification_read")], thread = EventThread.MAIN_THREAD)
        fun notificationStatusChanged(message: String) = onNotificationStatusChanged(message)

        @Subscribe(tags = [Tag("vpn_connect_failed")], thread = EventThread.MAIN_THREAD)
        fun vpnConnectFailed(message: String) = onVpnConnectFailed(message)

        @Subscribe(tags = [Tag("vpn_state_changed")], thread = EventThread.MAIN_THREAD)
        fun vpnConnectStateChanged(state: State) = onVpnConnectStateChanged(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RxBus.get().register(busEvents)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.get().unregister(busEvents)
    }
}
