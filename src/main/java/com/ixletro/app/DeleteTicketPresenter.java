/*
 * Sends a String request through the use case named user_ticket_delete. After the base success
 * handling has run, it tells the view that the ticket was deleted.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class DeleteTicketPresenter extends CallbackRequestPresenter<String, ApiResponse, Response, LoginView> {
    @Inject
    DeleteTicketPresenter(@Named("user_ticket_delete") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().onTicketDeleted();
    }
}
