/*
 * Stores the supplied CoinsVipPlansPresenter in a CoinsExchangeActivity's presenter field through
 * direct, package-level field access.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CoinsVipPlansPresenter;

public final class CoinsExchangeActivityInjector {
    public static void inject(CoinsExchangeActivity instance, CoinsVipPlansPresenter presenter) {
        instance.presenter = presenter;
    }
}
