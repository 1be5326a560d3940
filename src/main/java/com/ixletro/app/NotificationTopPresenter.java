/*
 * Loads the top notification through the general_notification_top use case and shows it on the
 * view as a Summary converted by ItemBaseConverter.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;

import javax.inject.Inject;
import javax.inject.Named;

public class NotificationTopPresenter extends SimpleRequestPresenter<Object, CountResult, Summary, VersionInfoView> {

    private ItemBaseConverter mapper;

    @Inject
    NotificationTopPresenter(
            @Named("general_notification_top") UseCase<Object, CountResult> useCase, ItemBaseConverter mapper) {
        super(useCase);
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(CountResult bean) {
        super.onSuccess(bean);

        // The CountResult is converted after the base class's success handling and is passed
        // straight to showSummary.
        getView().showSummary(mapper.convert(bean));
    }
}
