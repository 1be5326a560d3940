/*
 * Sets six presenter fields of a MainActivity, with one static method per field. Each method is a
 * plain assignment with no check, so a null argument is stored as given and a repeated call
 * replaces the earlier value. No call depends on another, so the order is free. Method names do
 * not name their targets: injectMainNavigator sets vipPresenter, injectMainBannerAds sets
 * trafficUpdatePresenter and injectMainConfigStore sets versionPresenter, so match each method by
 * its parameter type.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.CoinsRewardPresenter;
import com.ixletro.app.GeneralConfigPresenter;
import com.ixletro.app.GuestSignInPresenter;
import com.ixletro.app.UpdateTrafficPresenter;
import com.ixletro.app.VersionPresenter;
import com.ixletro.app.VipPresenter;

public final class MainActivityInjector {
    public static void injectMainNavigator(MainActivity mainActivity, VipPresenter vipPresenter) {
        mainActivity.vipPresenter = vipPresenter;
    }

    public static void injectMainBannerAds(MainActivity mainActivity, UpdateTrafficPresenter updateTrafficPresenter) {
        mainActivity.trafficUpdatePresenter = updateTrafficPresenter;
    }

    public static void injectMainFreePresenter(MainActivity mainActivity, GeneralConfigPresenter generalConfigPresenter) {
        mainActivity.configPresenter = generalConfigPresenter;
    }

    public static void injectMainConnectionState(MainActivity mainActivity, GuestSignInPresenter guestSignInPresenter2) {
        mainActivity.guestPresenter = guestSignInPresenter2;
    }

    public static void injectMainDiscoverProvider(MainActivity mainActivity, CoinsRewardPresenter coinsRewardPresenter) {
        mainActivity.rewardPresenter = coinsRewardPresenter;
    }

    public static void injectMainConfigStore(MainActivity mainActivity, VersionPresenter versionPresenter) {
        mainActivity.versionPresenter = versionPresenter;
    }
}
