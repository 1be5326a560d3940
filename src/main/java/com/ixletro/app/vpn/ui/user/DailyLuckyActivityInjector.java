/*
 * Writes the given DailyLuckyPresenter into a DailyLuckyActivity's presenter field by direct
 * assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.DailyLuckyPresenter;

public final class DailyLuckyActivityInjector {
    public static void inject(DailyLuckyActivity instance, DailyLuckyPresenter presenter) {
        instance.presenter = presenter;
    }
}
