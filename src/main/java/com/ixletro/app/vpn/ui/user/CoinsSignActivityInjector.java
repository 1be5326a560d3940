/*
 * Provides three separate setters for a CoinsSignActivity: one puts a CoinsRewardPresenter into
 * rewardPresenter, one a SignInfoPresenter into signInfoPresenter and one a DailySignPresenter
 * into signPresenter. Each setter writes only its own field, so callers may run them in any order.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CoinsRewardPresenter;
import com.ixletro.app.DailySignPresenter;
import com.ixletro.app.SignInfoPresenter;

public final class CoinsSignActivityInjector {
    public static void injectSignPresenter(CoinsSignActivity instance, CoinsRewardPresenter rewardPresenter) {
        instance.rewardPresenter = rewardPresenter;
    }

    public static void injectSignState(CoinsSignActivity instance, SignInfoPresenter signInfoPresenter) {
        instance.signInfoPresenter = signInfoPresenter;
    }

    public static void injectSignRecord(CoinsSignActivity instance, DailySignPresenter signPresenter) {
        instance.signPresenter = signPresenter;
    }
}
