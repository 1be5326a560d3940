/*
 * Assigns the config, guest sign-in and version presenters into a MainFreeActivity, a subset of
 * what MainActivityInjector sets for MainActivity. Each method is an unchecked field write, and
 * the three are independent.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.GeneralConfigPresenter;
import com.ixletro.app.GuestSignInPresenter;
import com.ixletro.app.VersionPresenter;

public final class MainFreeActivityInjector {
    public static void injectFreeMainPresenter(MainFreeActivity mainFreeActivity, GeneralConfigPresenter generalConfigPresenter) {
        mainFreeActivity.configPresenter = generalConfigPresenter;
    }

    public static void injectFreeConnectionState(MainFreeActivity mainFreeActivity, GuestSignInPresenter guestSignInPresenter) {
        mainFreeActivity.guestPresenter = guestSignInPresenter;
    }

    public static void injectFreeConfigStore(MainFreeActivity mainFreeActivity, VersionPresenter versionPresenter) {
        mainFreeActivity.mVersionPresenter = versionPresenter;
    }
}
