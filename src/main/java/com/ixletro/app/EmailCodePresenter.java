/*
 * Requests an email verification code. Each execute call is routed through an email-format check,
 * and on success the view is cleared and a confirmation message is shown.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class EmailCodePresenter extends CallbackRequestPresenter<EmailBindingModel, ApiResponse,
        Response, ClearView> {

    @Override
    public void execute(EmailBindingModel... params) {
        submitEmail(params);
    }

    @Inject
    EmailCodePresenter(@Named("user_email_code") UseCase<EmailBindingModel, ApiResponse> useCase) {
        super(useCase);
    }

    public void submitEmail(EmailBindingModel... params) {
        // Only the first parameter is checked; a malformed address shows a format error and no
        // request is sent.
        if (!CollectionUtils2.isValidEmail(params[0].getEmail())) {
            showMessage(R.string.error_email_format);
            return;
        }

        // Calls the base class's execute, not this class's override. Calling this.execute here
        // would loop back into submitEmail.
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        getView().clear();
        showMessage(R.string.success_verify_code);
    }
}
