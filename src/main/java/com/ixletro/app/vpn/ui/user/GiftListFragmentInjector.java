package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.GiftListPresenter;

/**
 * Sets mPresenter on GiftListFragment by direct access, so the field must not be private.
 */
public final class GiftListFragmentInjector {
    public static void inject(GiftListActivity.GiftListFragment instance, GiftListPresenter presenter3) {
        instance.mPresenter = presenter3;
    }
}
