/*
 * Writes the given ForgetPasswordPresenter into a ForgetActivity's presenter field by direct
 * assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.ForgetPasswordPresenter;

public final class ForgetActivityInjector {
    public static void inject(ForgetActivity instance, ForgetPasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
