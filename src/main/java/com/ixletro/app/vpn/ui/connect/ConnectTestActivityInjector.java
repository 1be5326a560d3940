/*
 * Hands a ConnectTestActivity its TestTargetsPresenter by assigning testTargetPresenter directly,
 * with no null check.
 */
package com.ixletro.app.vpn.ui.connect;

import com.ixletro.app.TestTargetsPresenter;

public final class ConnectTestActivityInjector {
    public static void injectConnectTestPresenter(ConnectTestActivity connectTestActivity, TestTargetsPresenter testTargetsPresenter) {
        connectTestActivity.testTargetPresenter = testTargetsPresenter;
    }
}
