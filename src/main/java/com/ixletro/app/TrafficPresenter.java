/*
 * Presenter for the traffic request that converts the AppInfo result with ServerConverter and
 * shows it through showDetail.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Named;

public class TrafficPresenter extends CallbackRequestPresenter<Object ,AppInfo,TrafficPlanResult,DetailView>{
    private ServerConverter serverConverter;

    @Inject
    TrafficPresenter(@Named("connect_traffic") UseCase<Object, AppInfo> useCase,ServerConverter serverConverter) {
        super(useCase);
        this.serverConverter = serverConverter;
    }

    @Override
    public void onNext(AppInfo model) {
        super.onNext(model);
        // With no view attached, the update is skipped after the base class has finished the
        // request.
        if (getView() != null) {
            getView().showDetail(serverConverter.convert(model));
        }
    }
}
