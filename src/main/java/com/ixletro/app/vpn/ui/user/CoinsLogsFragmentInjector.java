/*
 * Sets the logPresenter field of a CoinsActivity.CoinsLogsFragment to the passed
 * CoinsLogsPresenter by direct field assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CoinsLogsPresenter;

public final class CoinsLogsFragmentInjector {
    public static void inject(CoinsActivity.CoinsLogsFragment instance, CoinsLogsPresenter logPresenter) {
        instance.logPresenter = logPresenter;
    }
}
