/*
 * Presents the outcome of the user_binding_platform use case. On success the view confirms and a
 * success message is shown, and an API error with code 2002 makes the view cancel.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class BindingPlatformPresenter extends CallbackRequestPresenter<ApplyRequest, ApiResponse,
        Response, ActionView> {

    @Inject
    BindingPlatformPresenter(
            @Named("user_binding_platform") UseCase<ApplyRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    protected void showApiError(ApiException e) {
        // Only code 2002 is turned into onCancel. Every other API error falls through to the base
        // class's error handling.
        if(e.getCode() == 2002) {
            getView().onCancel();
        } else {
            super.showApiError(e);
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // The base class's success handling runs before the view is told to confirm.
        super.onSuccess(apiResponse);

        getView().onConfirm();
        showMessage(R.string.success_binding_platform);
    }
}
