/*
 * A fragment-scoped Dagger component that injects both main connect fragments. It adds
 * GeneralConfigModule to the connect and user modules and takes shared bindings from
 * AppComponent2.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerFragment;
import com.ixletro.app.vpn.ui.base.MainConnectFragment2;
import com.ixletro.app.vpn.ui.base.MainConnectFragmentFree;

import dagger.Component;

@PerFragment
@Component(dependencies = {AppComponent2.class}, modules = {ConnectModule.class, GeneralConfigModule.class, UserModule.class})
public interface FragmentComponent {
    void inject(MainConnectFragment2 mainConnectFragment);

    void inject(MainConnectFragmentFree mainConnectFragmentFree);
}
