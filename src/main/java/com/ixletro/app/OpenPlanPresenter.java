/*
 * Presenter for the open-plan request that calls onPlanOpened on the view once a response arrives.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class OpenPlanPresenter extends CallbackRequestPresenter<PayEnableRequest,ApiResponse, Response,HideLoadingView> {


    @Inject
    OpenPlanPresenter(@Named("connect_open_plan") UseCase<PayEnableRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onNext(ApiResponse model) {
        super.onNext(model);
        // The response content is not read; only its arrival matters.
        getView().onPlanOpened();
    }
}
