/*
 * Writes five presenters into a SplashActivity, with one unchecked field assignment per static
 * method, callable in any order. Method names do not match their targets: injectSplashAdsLoader
 * fills hostPresenter with a SignInPresenter, injectSplashLogger fills statusPresenter with a
 * SignInPresenter2, and injectSplashConfigHolder fills ipPresenter with a LocationPresenter.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.LocationPresenter;
import com.ixletro.app.SignInPresenter;
import com.ixletro.app.SignInPresenter2;
import com.ixletro.app.UserInfoPresenter;
import com.ixletro.app.VersionPresenter;

public final class SplashActivityInjector {
    public static void injectSplashConfigStore(SplashActivity splashActivity, VersionPresenter versionPresenter) {
        splashActivity.mVersionPresenter = versionPresenter;
    }

    public static void injectSplashAdsLoader(SplashActivity splashActivity, SignInPresenter signInPresenter) {
        splashActivity.hostPresenter = signInPresenter;
    }

    public static void injectSplashTimer(SplashActivity splashActivity, UserInfoPresenter userInfoPresenter) {
        splashActivity.mUserInfoPresenter = userInfoPresenter;
    }

    public static void injectSplashLogger(SplashActivity splashActivity, SignInPresenter2 signInPresenter2) {
        splashActivity.statusPresenter = signInPresenter2;
    }

    public static void injectSplashConfigHolder(SplashActivity splashActivity, LocationPresenter locationPresenter) {
        splashActivity.ipPresenter = locationPresenter;
    }
}
