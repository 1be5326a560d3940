/*
 * An application-scoped Dagger component that injects MergeApplication, using ConnectModule and
 * UserModule plus the bindings of AppComponent2.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerApp;
import com.ixletro.app.vpn.MergeApplication;

import dagger.Component;

@PerApp
@Component(dependencies = {AppComponent2.class}, modules = {ConnectModule.class, UserModule.class})
public interface ApplicationComponent {
    void inject(MergeApplication mergeApplication);
}
