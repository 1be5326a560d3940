/*
 * Checks a registration request field by field before running the "user_sign_up" use case. It
 * stops at the first failure with a message and, for all but the email-format check, an
 * "action_sign_up" analytics event. execute() is routed through submit(), so every execute() call
 * meets these checks. Success shows the view's success state and is tracked, and errors are
 * tracked with their message.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class SignUpPresenter extends
        CallbackRequestPresenter<ApplyRequest, ApiResponse, Response, ShowSuccessView> {

    @Override
    public void execute(ApplyRequest... params) {
        submit(params);
    }

    @Inject
    SignUpPresenter(@Named("user_sign_up") UseCase<ApplyRequest, ApiResponse> useCase) {
        super(useCase);
    }

    public void submit(ApplyRequest... params) {
        // At least one request is required; only the first is validated, though all are forwarded.
        ApplyRequest request = params[0];
        // Types 1 and 11 skip the input checks.
        if (request.getType() == 1 || request.getType() == 11) {
            super.execute(params);
            return;
        }
        // Passes if either the username or the email is non-empty.
        if (CollectionUtils2.isEmpty(request.getUsername()) && CollectionUtils2
                .isEmpty(request.getEmail())) {
            showMessage(R.string.error_input_account);
            AnalyticsTracker.getInstance().track("action_sign_up", "status", "error",
                    "message", "username_empty");
            return;
        }
        if (CollectionUtils2.isEmpty(request.getPassword())) {
            showMessage(R.string.error_input_password);
            AnalyticsTracker.getInstance().track("action_sign_up", "status", "error",
                    "message", "password_empty");
            return;
        }
        // A username, when given, must be at least 6 characters long, even when an email is
        // given.
        if (!CollectionUtils2.isEmpty(request.getUsername()) && request.getUsername().length() < 6) {
            showMessage(R.string.error_input_username_length);
            AnalyticsTracker.getInstance().track("action_sign_up", "status", "error",
                    "message", "username_too_short");
            return;
        }
        if (request.getPassword().length() < 6) {
            showMessage(R.string.error_input_password_length);
            AnalyticsTracker.getInstance().track("action_sign_up", "status", "error",
                    "message", "password_too_short");
            return;
        }
        // The value passed to isValidEmail is built by CollectionUtils2.combine from both fields.
        // This failure shows a message but records no analytics event.
        if (!CollectionUtils2.isValidEmail(CollectionUtils2.combine(request.getUsername(), request
                .getEmail()))) {
            showMessage(R.string.error_email_format);
            return;
        }
        // Calls the superclass version, since this.execute() would route back into submit().
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().showSuccess();
        AnalyticsTracker.getInstance().track("action_sign_up", "status", "success");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AnalyticsTracker.getInstance().track("action_sign_up", "status", "error",
                "message", e.getMessage());
    }
}
