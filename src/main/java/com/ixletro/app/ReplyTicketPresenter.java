/*
 * Sends a NameRequest through the use case named user_ticket_reply. Once the base success handling
 * has finished, it tells the view that the submission is done.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class ReplyTicketPresenter extends CallbackRequestPresenter<NameRequest, ApiResponse, Response, SubmitView> {
    @Inject
    ReplyTicketPresenter(@Named("user_ticket_reply") UseCase<NameRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().onSubmit();
    }
}
