/*
 * Gives a SettingActivity its VersionPresenter by writing it directly into mVersionPresenter, with
 * no check.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.VersionPresenter;

public final class SettingActivityInjector {
    public static void injectSettingConfigStore(SettingActivity settingActivity, VersionPresenter versionPresenter) {
        settingActivity.mVersionPresenter = versionPresenter;
    }
}
