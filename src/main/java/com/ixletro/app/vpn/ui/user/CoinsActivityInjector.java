/*
 * Assigns the supplied CoinsInfoPresenter to a CoinsActivity's coinsPresenter field by direct
 * field access.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CoinsInfoPresenter;

public final class CoinsActivityInjector {
    public static void inject(CoinsActivity instance, CoinsInfoPresenter coinsPresenter) {
        instance.coinsPresenter = coinsPresenter;
    }
}
