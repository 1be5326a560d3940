/*
 * Activity-scoped Dagger component for the main, splash and user-account screens. It draws on
 * AppComponent2's exposed bindings plus UserModule and GeneralConfigModule. Each inject overload
 * fills the injected members of one concrete type. Bindings scoped with PerActivity are cached for
 * the life of one component instance, so screens injected from the same instance share them.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.dagger.scope.PerActivity;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsExchangeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.CoinsVipPlanActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyListActivity;
import com.ixletro.app.vpn.ui.user.EmailBindingActivity;
import com.ixletro.app.vpn.ui.user.ForgetActivity;
import com.ixletro.app.vpn.ui.user.InviteActivity;
import com.ixletro.app.vpn.ui.user.OrderListActivity;
import com.ixletro.app.vpn.ui.user.PlatformSignInActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.SignUpActivity;
import com.ixletro.app.vpn.ui.user.TicketCreateActivity;
import com.ixletro.app.vpn.ui.user.TicketDetailActivity;
import com.ixletro.app.vpn.ui.user.TicketListActivity;
import com.ixletro.app.vpn.ui.user.UpdatePasswordActivity;
import com.ixletro.app.vpn.ui.user.UpgradeActivity;
import com.ixletro.app.vpn.ui.user.UserInfoActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.app.vpn.ui.user.VipPlanListActivity;
import com.ixletro.app.vpn.widget.dialog.GiftConsumeDialog;

import dagger.Component;

@PerActivity
@Component(
        dependencies = AppComponent2.class,
        modules = {
                UserModule.class,
                GeneralConfigModule.class
        }
)
public interface AllActivitiesComponent {
    // Dagger picks the overload by the argument's static type, so callers must pass the concrete
    // class for that class's own fields to be filled.
    void inject(MainActivity activity);
    void inject(MainFreeActivity activity);
    void inject(SplashActivity activity);

    // A new injectable screen needs its own overload here, or its fields stay unset.
    void inject(CoinsActivity activity);
    void inject(CoinsExchangeActivity activity);
    void inject(CoinsSignActivity activity);
    void inject(CoinsVipPlanActivity activity);
    void inject(DailyLuckyActivity activity);
    void inject(DailyLuckyListActivity activity);
    void inject(EmailBindingActivity activity);
    void inject(ForgetActivity activity);
    void inject(InviteActivity activity);
    void inject(OrderListActivity activity);
    void inject(PlatformSignInActivity activity);
    void inject(SignInActivity activity);
    void inject(SignUpActivity activity);
    void inject(TicketCreateActivity activity);
    void inject(TicketDetailActivity activity);
    void inject(TicketListActivity activity);
    void inject(UpdatePasswordActivity activity);
    void inject(UpgradeActivity activity);
    void inject(UserInfoActivity activity);
    void inject(VipActivity activity);
    void inject(VipPlanListActivity activity);
    // The one overload here whose parameter type is a dialog rather than an activity.
    void inject(GiftConsumeDialog activity);
}
