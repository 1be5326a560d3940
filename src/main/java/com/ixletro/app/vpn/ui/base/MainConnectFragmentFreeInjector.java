/*
 * Fills six presenter fields of a MainConnectFragmentFree by direct assignment, one static method
 * each, with no null check and no required order. It takes the same presenter types as
 * MainConnectFragment2Injector except SignInfoPresenter and OpenTrialPresenter, but it writes into
 * fields without the m prefix.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.GuestSignInPresenter;
import com.ixletro.app.NotificationCountPresenter;
import com.ixletro.app.NotificationTopPresenter;
import com.ixletro.app.SecretPresenter;
import com.ixletro.app.TrafficPresenter;
import com.ixletro.app.UserLinePresenter;

public final class MainConnectFragmentFreeInjector {
    public static void injectFreeConnectPresenter(MainConnectFragmentFree mainConnectFragmentFree, UserLinePresenter userLinePresenter) {
        mainConnectFragmentFree.linePresenter = userLinePresenter;
    }

    public static void injectFreeConnectDelegate(MainConnectFragmentFree mainConnectFragmentFree, SecretPresenter secretPresenter) {
        mainConnectFragmentFree.secretPresenter = secretPresenter;
    }

    /**
     * The GuestSignInPresenter lands in a field named dataHelper, not in a guest-named field as in
     * the other injectors.
     */
    public static void injectFreeConnectionState(MainConnectFragmentFree mainConnectFragmentFree, GuestSignInPresenter guestSignInPresenter) {
        mainConnectFragmentFree.dataHelper = guestSignInPresenter;
    }

    public static void injectFreeConnectTimer(MainConnectFragmentFree mainConnectFragmentFree, NotificationCountPresenter notificationCountPresenter) {
        mainConnectFragmentFree.notificationPresenter = notificationCountPresenter;
    }

    public static void injectFreeConnectHelper(MainConnectFragmentFree mainConnectFragmentFree, NotificationTopPresenter notificationTopPresenter) {
        mainConnectFragmentFree.topNotificationPresenter = notificationTopPresenter;
    }

    public static void injectFreeTrafficStats(MainConnectFragmentFree mainConnectFragmentFree, TrafficPresenter trafficPresenter) {
        mainConnectFragmentFree.trafficPresenter = trafficPresenter;
    }
}
