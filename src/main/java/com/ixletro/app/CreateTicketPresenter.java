/*
 * Checks a new ticket's title and content before sending it through the use case named
 * user_ticket_create. On success it passes the response result to the view's address text.
 */
package com.ixletro.app;

import android.text.TextUtils;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 提交工单
 */

public class CreateTicketPresenter extends CallbackRequestPresenter<NameRequest, ApiResponse, Response, AddressView>{
    @Inject
    CreateTicketPresenter(@Named("user_ticket_create") UseCase<NameRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void execute(NameRequest... data) {
        // Only the first element is validated, but the whole array goes to super.execute. A call
        // with no arguments throws ArrayIndexOutOfBoundsException here.
        NameRequest item = data[0];
        // The title is checked before the content, so a request where both are blank or null shows
        // only the title message. In every failing case nothing is sent.
        if(TextUtils.isEmpty(item.getTitle())) {
            showMessage(R.string.error_input_empty_title);
        } else if(TextUtils.isEmpty(item.getContent())) {
            showMessage(R.string.error_input_empty);
        } else {
            super.execute(data);
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().setAddressText(response.getResult());
    }
}
