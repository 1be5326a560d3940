/*
 * Validates a password change before sending it through the user_update_password use case. It
 * records analytics events under action_update_password for short passwords, for success and for
 * errors reported through onError. On success the view goes back and a confirmation message is
 * shown.
 */
package com.ixletro.app;

import android.text.TextUtils;

import com.ixletro.app.presentation.bean.Response;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdatePasswordPresenter extends CallbackRequestPresenter<ApplyRequest, ApiResponse, Response, OnBackView> {
    @Inject
    UpdatePasswordPresenter(@Named("user_update_password") UseCase<ApplyRequest, ApiResponse> useCase) {
        super(useCase);
    }


    @Override
    public void execute(ApplyRequest... data) {
        // Only the first request is checked, but the whole array is passed on. An empty call
        // throws ArrayIndexOutOfBoundsException.
        ApplyRequest itemRequest = data[0];
        // A blank or null old password is rejected first, and no analytics event is recorded for
        // that case.
        if(TextUtils.isEmpty(itemRequest.getOldPassword())) {
            showMessage(R.string.error_input_password_old);
        } else if(itemRequest.getPassword().length() < 6) {
            showMessage(R.string.error_input_password_length);
            // Only this local length failure is tracked, with the fixed message
            // password_too_short; use case failures are tracked in onError instead.
            AnalyticsTracker.getInstance().track(
                    "action_update_password",
                    "status", "error",
                    "message", "password_too_short"
            );
        } else {
            super.execute(data);

        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        // The view is sent back before the success message is shown, and the analytics event is
        // recorded last.
        getView().onBack();
        showMessage(R.string.success_reset_pwd);

        AnalyticsTracker.getInstance().track(
                "action_update_password",
                "status", "success"
        );
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The throwable's own message is sent as the event message, even if getMessage returns
        // null.
        AnalyticsTracker.getInstance().track(
                "action_update_password",
                "status", "error",
                "message", throwable.getMessage()
        );
    }
}
