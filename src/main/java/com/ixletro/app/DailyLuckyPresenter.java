/*
 * Runs the user_daily_lucky use case, shows its result on the view as a LoginResult mapped by
 * AccountMapper, and records an analytics event.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.LoginResult;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class DailyLuckyPresenter extends CallbackRequestPresenter<Object, DailyLucky, LoginResult, UserAccountView> {

    private AccountMapper dailyLuckyMapper;

    @Inject
    DailyLuckyPresenter(
            @Named("user_daily_lucky") UseCase<Object, DailyLucky> useCase, AccountMapper mapper) {
        super(useCase);
        dailyLuckyMapper = mapper;
    }

    @Override
    public void onSuccess(DailyLucky result) {
        super.onSuccess(result);

        // The view is updated before the analytics event is tracked.
        getView().showLoginResult(dailyLuckyMapper.map(result));

        // The numeric type is converted with String.valueOf because the tracker takes string
        // key/value pairs. The event records the type and the server message.
        AnalyticsTracker.getInstance().track("action_daily_lucky", "type", String.valueOf(result.getType()), "message", result.getMessage());
    }
}
