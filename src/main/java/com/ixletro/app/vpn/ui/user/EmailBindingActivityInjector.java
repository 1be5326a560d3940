/*
 * Two independent setters put an EmailCodePresenter into emailCodePresenter and an
 * EmailVerifyPresenter into emailVerifyPresenter on an EmailBindingActivity; each writes one field
 * only, so either order works.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.EmailCodePresenter;
import com.ixletro.app.EmailVerifyPresenter;

public final class EmailBindingActivityInjector {
    public static void injectEmailPresenter(EmailBindingActivity instance, EmailCodePresenter emailCodePresenter) {
        instance.emailCodePresenter = emailCodePresenter;
    }

    public static void injectBindingState(EmailBindingActivity instance, EmailVerifyPresenter emailVerifyPresenter) {
        instance.emailVerifyPresenter = emailVerifyPresenter;
    }
}
