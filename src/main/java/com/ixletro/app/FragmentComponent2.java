/*
 * Fragment-scoped Dagger component contract for the coins-log, gift-list and discover fragments.
 * It draws on AppComponent2 plus the user, general-config and connect modules.
 * DaggerFragmentComponent implements it, and its Builder requires an AppComponent2.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerFragment;
import com.ixletro.app.vpn.ui.base.MainDiscoverFragment;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.GiftListActivity;

import dagger.Component;

@PerFragment
@Component(
        dependencies = AppComponent2.class,
        modules = {
                UserModule.class,
                GeneralConfigModule.class,
                ConnectModule.class
        })
public interface FragmentComponent2 {

    void inject(CoinsActivity.CoinsLogsFragment instance);
    void inject(GiftListActivity.GiftListFragment instance);
    void inject(MainDiscoverFragment instance);
}
