/*
 * Activity-scoped Dagger component that fills the injected fields of the feedback, notification
 * and setting screens from AppComponent2's exposed bindings plus GeneralConfigModule.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerActivity;
import com.ixletro.app.vpn.ui.base.FeedbackActivity;
import com.ixletro.app.vpn.ui.base.NotificationActivity;
import com.ixletro.app.vpn.ui.base.SettingActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AppComponent2.class,
    modules = GeneralConfigModule.class
)
public interface ActivityComponent3 {

    void inject(FeedbackActivity instance);
    void inject(NotificationActivity instance);
    void inject(SettingActivity instance);
}
