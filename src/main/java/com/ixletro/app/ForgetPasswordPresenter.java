/*
 * Checks a password-reset request locally before running the "user_forget_password" use case, and
 * records each outcome with AnalyticsTracker under "action_forget". execute() routes to submit(),
 * which reaches the base execute() only when the email passes isValidEmail and the password has at
 * least six characters. Success shows the view's content and a reset message.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class ForgetPasswordPresenter extends
        CallbackRequestPresenter<ApplyRequest, ApiResponse, Response, ShowContentView> {

    @Override
    public void execute(ApplyRequest... params) {
        // Redirecting here means every execute() call passes through validation.
        submit(params);
    }

    @Inject
    ForgetPasswordPresenter(
            @Named("user_forget_password") UseCase<ApplyRequest, ApiResponse> useCase) {
        super(useCase);
    }

    public void submit(ApplyRequest... params) {
        // At least one request must be passed; only the first is checked, though all are
        // forwarded.
        ApplyRequest request = params[0];
        if (!CollectionUtils2.isValidEmail(request.getEmail())) {
            showMessage(R.string.error_email_format);
            AnalyticsTracker.getInstance().track("action_forget", "status", "error",
                    "message", "Email格式不正确");
            return;
        }

        if (request.getPassword().length() < 6) {
            showMessage(R.string.error_input_password_length);
            AnalyticsTracker.getInstance().track("action_forget", "status", "error",
                    "message", "password_too_short");
            return;
        }
        // Calls the superclass directly, because this.execute() would loop back into submit().
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().showContent();
        showMessage(R.string.success_reset_pwd);
        AnalyticsTracker.getInstance().track("action_forget", "status", "success");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The exception's message becomes the analytics "message" value.
        AnalyticsTracker.getInstance().track("action_forget", "status", "error",
                "message", e.getMessage());
    }

}
