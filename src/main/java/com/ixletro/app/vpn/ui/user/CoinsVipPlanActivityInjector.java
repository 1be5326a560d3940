/*
 * Two independent setters write a CoinsInfoPresenter into userPresenter and a
 * CoinsPlanExchangePresenter into planPresenter on a CoinsVipPlanActivity; each touches only its
 * own field.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CoinsInfoPresenter;
import com.ixletro.app.CoinsPlanExchangePresenter;

public final class CoinsVipPlanActivityInjector {
    public static void injectUserPresenter(CoinsVipPlanActivity instance, CoinsInfoPresenter userPresenter) {
        instance.userPresenter = userPresenter;
    }

    public static void injectPlanPresenter(CoinsVipPlanActivity instance, CoinsPlanExchangePresenter planPresenter) {
        instance.planPresenter = planPresenter;
    }
}
