/*
 * Fetches the notification count through a String-keyed use case and shows it on the view as a
 * number.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class NotificationCountPresenter extends SimpleRequestPresenter<String, ApiResponse, Response, ProgressView> {

    @Inject
    NotificationCountPresenter(@Named("general_notification_count") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        super.onSuccess(result);

        // The result string is parsed as a decimal integer, so "7" shows 7.
        try {
            getView().showProgress(Integer.parseInt(result.getResult()));
        } catch (Exception e) {
            getView().showProgress(0);
        }
    }
}
