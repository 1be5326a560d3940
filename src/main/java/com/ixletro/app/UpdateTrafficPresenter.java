package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Still built by injection, but calls to execute here never reach the injected use case.
 */
public class UpdateTrafficPresenter extends SimpleRequestPresenter<RequestBodyH, ApiResponse, Response, StateView> {
    @Deprecated
    @Inject
    UpdateTrafficPresenter(@Named("user_traffic_update") UseCase<RequestBodyH, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void execute(RequestBodyH... data) {
        // Does nothing: submitting is disabled here.
    }
}
