/*
 * Sends String parameters through the "user_ticket_close" use case. After the base success
 * handling, it notifies the view through onTicketClosed.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class TicketClosePresenter extends
        CallbackRequestPresenter<String, ApiResponse, Response, HideEmptyView> {
    @Inject
    TicketClosePresenter(@Named("user_ticket_close") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().onTicketClosed();
    }
}
