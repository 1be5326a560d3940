/*
 * Sets an UpdatePasswordActivity's mPresenter field to the supplied UpdatePasswordPresenter by
 * direct assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.UpdatePasswordPresenter;

public final class UpdatePasswordActivityInjector {
    public static void inject(UpdatePasswordActivity instance, UpdatePasswordPresenter presenter) {
        instance.mPresenter = presenter;
    }
}
