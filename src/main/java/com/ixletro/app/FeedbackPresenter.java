/*
 * Sends user feedback through the general_feedback use case. It refuses empty content and, on
 * success, finishes the view and shows a thank-you message.
 */
package com.ixletro.app;

import android.text.TextUtils;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class FeedbackPresenter extends CallbackRequestPresenter<FeedQuery, ApiResponse, Response,
        FinishView> {

    @Override
    public void execute(FeedQuery... params) {
        submitFeedback(params);
    }

    @Inject
    FeedbackPresenter(@Named("general_feedback") UseCase<FeedQuery, ApiResponse> useCase) {
        super(useCase);
    }

    public void submitFeedback(FeedQuery... params) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected. Content of only
        // spaces, such as " ", is not empty and is sent.
        if (TextUtils.isEmpty(params[0].getContent())) {
            showMessage(R.string.error_input_empty);
            return;
        }

        // Calls the base class's execute rather than this override, so the check does not recurse.
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        // The view finishes before the success message is shown.
        getView().onFinish();
        showMessage(R.string.success_feedback);
    }
}
