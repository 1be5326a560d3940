/*
 * Wires the paged user_daily_lucky_logs use case, which takes a PageRequest, and
 * UserDetailListMapper into PlanRequestPresenter. This class defines no behaviour of its own.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PayOrder;
import com.ixletro.app.presentation.bean.user.PayOrderResult;

import javax.inject.Inject;
import javax.inject.Named;

public class DailyLuckyLogsPresenter extends PlanRequestPresenter<PageRequest,
        DailyLuckyLogModel, PayOrder, DailyLuckyLog, PayOrderResult, UserDetailListMapper, ListView<PayOrderResult>> {

    @Inject
    DailyLuckyLogsPresenter(
            @Named("user_daily_lucky_logs") UseCase<PageRequest, DailyLuckyLog> useCase, UserDetailListMapper mapper) {
        // The mapper goes to the base class together with the use case.
        super(useCase, mapper);
    }
}
