/*
 * Fills eight presenter fields of a MainConnectFragment2, with one static assignment per field.
 * There are no checks and no dependency between calls, so the order is free and a later call for
 * the same field wins. Several method names differ from the field they fill, so go by the
 * parameter type when choosing a method.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.GuestSignInPresenter;
import com.ixletro.app.NotificationCountPresenter;
import com.ixletro.app.NotificationTopPresenter;
import com.ixletro.app.OpenTrialPresenter;
import com.ixletro.app.SecretPresenter;
import com.ixletro.app.SignInfoPresenter;
import com.ixletro.app.TrafficPresenter;
import com.ixletro.app.UserLinePresenter;

public final class MainConnectFragment2Injector {
    public static void injectConnectPresenter(MainConnectFragment2 mainConnectFragment2, UserLinePresenter userLinePresenter2) {
        mainConnectFragment2.mLinePresenter = userLinePresenter2;
    }

    public static void injectConnectDelegate(MainConnectFragment2 mainConnectFragment2, SecretPresenter secretPresenter2) {
        mainConnectFragment2.mSecretPresenter = secretPresenter2;
    }

    public static void injectConnectionState(MainConnectFragment2 mainConnectFragment2, GuestSignInPresenter guestSignInPresenter) {
        mainConnectFragment2.guestSignInPresenter = guestSignInPresenter;
    }

    public static void injectConnectAds(MainConnectFragment2 mainConnectFragment2, SignInfoPresenter signInfoPresenter) {
        mainConnectFragment2.mSignInfoPresenter = signInfoPresenter;
    }

    /**
     * Stores a NotificationCountPresenter in mNotificationPresenter, although the method and
     * parameter names speak of a timer.
     */
    public static void injectConnectTimer(MainConnectFragment2 mainConnectFragment2, NotificationCountPresenter timerUpdatePresenter3) {
        mainConnectFragment2.mNotificationPresenter = timerUpdatePresenter3;
    }

    /**
     * Fills mTrialOpenPresenter; MainConnectFragmentFreeInjector has no method for
     * OpenTrialPresenter or SignInfoPresenter.
     */
    public static void injectConnectLogger(MainConnectFragment2 mainConnectFragment2, OpenTrialPresenter openTrialPresenter) {
        mainConnectFragment2.mTrialOpenPresenter = openTrialPresenter;
    }

    public static void injectConnectHelper(MainConnectFragment2 mainConnectFragment2, NotificationTopPresenter notificationTopPresenter) {
        mainConnectFragment2.mTopNotificationPresenter = notificationTopPresenter;
    }

    public static void injectTrafficStats(MainConnectFragment2 mainConnectFragment2, TrafficPresenter trafficPresenter) {
        mainConnectFragment2.trafficPresenter = trafficPresenter;
    }
}
