/*
 * Verifies an email address with a code. Each execute call is validated first, and the request
 * goes out only if the email format is valid and the code has exactly five characters. On success
 * the view resets, and both success and error are recorded with the request's type and email.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class EmailVerifyPresenter extends CallbackRequestPresenter<EmailBindingModel,
        ApiResponse, Response, ResetView> {

    /**
     * Holds the last submitted parameters so that onSuccess and onError can report the type and
     * email of that request.
     */
    private EmailBindingModel emailParams;

    @Override
    public void execute(EmailBindingModel... params) {
        submitEmail(params);
    }

    @Inject
    EmailVerifyPresenter(
            @Named("user_email_verify") UseCase<EmailBindingModel, ApiResponse> useCase) {
        super(useCase);
    }

    public void submitEmail(EmailBindingModel... params) {

        // Stored before validation, so a rejected submission still replaces the previous
        // parameters.
        emailParams = params[0];

        if (!CollectionUtils2.isValidEmail(emailParams.getEmail())) {
            showMessage(R.string.error_email_format);
            return;
        }

        // The verification code must be exactly five characters
        if (emailParams.getCode() == null || emailParams.getCode().length() != 5) {
            showMessage(R.string.error_code_format);
            return;
        }

        // Calls the base class's execute, which avoids re-entering this class's execute override.
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        getView().reset();
        // The type is passed through String.valueOf because the tracker takes string values.
        AnalyticsTracker.getInstance().track("action_email_verify", "status", "success", "type", String.valueOf(emailParams.getType()), "email", emailParams.getEmail());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Error events also carry the exception message in addition to status, type and email.
        AnalyticsTracker.getInstance().track("action_email_verify", "status", "error", "message", e.getMessage(), "type", String.valueOf(emailParams.getType()), "email", emailParams.getEmail());
    }
}
