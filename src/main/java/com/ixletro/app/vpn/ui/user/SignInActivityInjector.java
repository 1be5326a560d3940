/*
 * Writes the given SignInPresenter2 into a SignInActivity's mSignPresenter field by direct
 * assignment.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.SignInPresenter2;

public final class SignInActivityInjector {
    public static void inject(SignInActivity instance, SignInPresenter2 signInPresenter) {
        instance.mSignPresenter = signInPresenter;
    }
}
