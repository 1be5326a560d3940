/*
 * Writes the given SignUpPresenter into a SignUpActivity's mSignPresenter field by direct
 * assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.SignUpPresenter;

public final class SignUpActivityInjector {
    public static void inject(SignUpActivity instance, SignUpPresenter signPresenter) {
        instance.mSignPresenter = signPresenter;
    }
}
