/*
 * A per-activity Dagger component that injects four connection screens. It takes shared bindings
 * from AppComponent2 and adds its own ConnectModule and UserModule bindings.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerActivity;
import com.ixletro.app.vpn.ui.connect.ConnectTestActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.app.vpn.ui.connect.TrafficManagerActivity;
import com.ixletro.app.vpn.ui.connect.TrafficPlanActivity;

import dagger.Component;

/**
 * The AppComponent2 dependency has to be supplied when this component is built, because its
 * bindings come from there.
 */
@PerActivity
@Component(dependencies = {AppComponent2.class}, modules = {ConnectModule.class, UserModule.class})
public interface ActivityComponent {
    void inject(ConnectTestActivity connectTestActivity);

    void inject(LineListActivity lineListActivity);

    void inject(TrafficManagerActivity trafficManagerActivity);

    void inject(TrafficPlanActivity trafficPlanActivity);
}
