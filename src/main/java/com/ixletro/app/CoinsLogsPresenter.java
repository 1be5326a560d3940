/*
 * Wires the paged coin-log use case named user_coins_logs, which takes a PageRequest, and
 * UserInfoListMapper into PlanRequestPresenter. This class defines no behaviour of its own.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsLog;
import com.ixletro.app.presentation.bean.user.UserInfoResult;

import javax.inject.Inject;
import javax.inject.Named;

public class CoinsLogsPresenter extends PlanRequestPresenter<PageRequest,
        CoinsLogModel, CoinsLog, CoinsLogListModel, UserInfoResult, UserInfoListMapper, ListView<UserInfoResult>> {

    @Inject
    CoinsLogsPresenter(
            @Named("user_coins_logs") UseCase<PageRequest, CoinsLogListModel> useCase, UserInfoListMapper mapper) {
        // The mapper goes to the base class together with the use case.
        super(useCase, mapper);
    }
}
