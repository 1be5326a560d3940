/*
 * Two independent setters assign a BindingPlatformPresenter to mBindingPresenter and a
 * SignInPresenter2 to mSignInPresenter on a PlatformSignInActivity, each writing only its own
 * field.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.BindingPlatformPresenter;
import com.ixletro.app.SignInPresenter2;

public final class PlatformSignInActivityInjector {
    public static void injectPlatformPresenter(PlatformSignInActivity instance, BindingPlatformPresenter bindingPresenter) {
        instance.mBindingPresenter = bindingPresenter;
    }

    public static void injectSignInPresenter(PlatformSignInActivity instance, SignInPresenter2 signInPresenter) {
        instance.mSignInPresenter = signInPresenter;
    }
}
