package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Still built by injection, but calls to submit here never reach the injected use case.
 */
public class UpdateTrafficPresenter extends SimpleRequestPresenter<RequestBodyH, ApiResponse, Response, Object> {
    @Deprecated
    @Inject
    UpdateTrafficPresenter(@Named("user_traffic_update") UseCase<RequestBodyH, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void submit(RequestBodyH... data) {
        // Does nothing: submitting is disabled here.
    }
}
