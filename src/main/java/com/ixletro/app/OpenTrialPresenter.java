/*
 * Calls the user_open_trial use case and hands the returned result to the view as a long time
 * value.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class OpenTrialPresenter extends CallbackRequestPresenter<Object, ApiResponse, Response, TimeView> {
    @Inject
    OpenTrialPresenter(@Named("user_open_trial") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        // If the result is text that is not a whole number, Long.valueOf throws
        // NumberFormatException and showTime is never reached; for example, "3600" gives 3600.
        long value = Long.valueOf(response.getResult());
        getView().showTime(value);
    }
}
