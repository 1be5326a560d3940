/*
 * Stores the given DailyLuckyLogsPresenter in DailyLuckyListActivity's luckyListPresenter field,
 * the value getPresenter later returns.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.DailyLuckyLogsPresenter;

public final class DailyLuckyListActivityInjector {
    public static void inject(DailyLuckyListActivity instance, DailyLuckyLogsPresenter luckyListPresenter) {
        instance.luckyListPresenter = luckyListPresenter;
    }
}
