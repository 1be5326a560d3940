/*
 * Static setters that assign the binding and platform presenters into a UserInfoActivity's fields,
 * so code outside that class can supply them.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.BindingPlatformPresenter;
import com.ixletro.app.PlatformsPresenter;

public final class UserInfoSettersKt {

    public static void setUserInfo(UserInfoActivity Activity, BindingPlatformPresenter values) {
        Activity.mBindingPresenter = values;
    }

    public static void setUserStatus(UserInfoActivity Activity, PlatformsPresenter value) {
        Activity.mPlatformPresenter = value;
    }
}
