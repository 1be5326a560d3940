/*
 * Gives a MainConnectAnimatorFragment its GeneralAnimationPresenter by assigning the presenter
 * field directly, with no null check.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.GeneralAnimationPresenter;

public final class MainConnectAnimatorFragmentInjector {
    public static void injectAnimationController(MainConnectAnimatorFragment mainConnectAnimatorFragment, GeneralAnimationPresenter generalAnimationPresenter) {
        mainConnectAnimatorFragment.presenter = generalAnimationPresenter;
    }
}
