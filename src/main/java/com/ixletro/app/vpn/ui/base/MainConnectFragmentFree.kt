package com.ixletro.app.vpn.ui.base

import com.ixletro.app.GuestSignInPresenter
import com.ixletro.app.NotificationCountPresenter
import com.ixletro.app.NotificationTopPresenter
import com.ixletro.app.SecretPresenter
import com.ixletro.app.UserLinePresenter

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
}
