/*
 * Sets an InviteActivity's inviteCodePresenter field to the supplied InviteCodePresenter through
 * direct package-level field access.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.InviteCodePresenter;

public final class InviteActivityInjector {
    public static void inject(InviteActivity instance, InviteCodePresenter inviteCodePresenter) {
        instance.inviteCodePresenter = inviteCodePresenter;
    }
}
