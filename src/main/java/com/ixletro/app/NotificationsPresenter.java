/*
 * Wires the paged general_notifications use case, which takes a PageRequest, and ItemConverter
 * into PlanRequestPresenter. This class defines no behaviour of its own.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;
import com.ixletro.app.presentation.bean.general.SummaryPage;

import javax.inject.Inject;
import javax.inject.Named;

public class NotificationsPresenter extends PlanRequestPresenter<PageRequest,
        CountResult, Summary, GeneralNotifications, SummaryPage, ItemConverter, ListView<SummaryPage>> {

    @Inject
    NotificationsPresenter(
            @Named("general_notifications") UseCase<PageRequest, GeneralNotifications> useCase, ItemConverter mapper) {
        // The mapper goes to the base class together with the use case.
        super(useCase, mapper);
    }
}
