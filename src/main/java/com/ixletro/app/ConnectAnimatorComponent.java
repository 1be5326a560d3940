/*
 * Fragment-scoped Dagger component injecting MainConnectAnimatorFragment from AppComponent2
 * bindings and GeneralConfigModule.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerFragment;
import com.ixletro.app.vpn.ui.base.MainConnectAnimatorFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = AppComponent2.class,
        modules = GeneralConfigModule.class)
public interface ConnectAnimatorComponent {
    void inject(MainConnectAnimatorFragment instance);
}
