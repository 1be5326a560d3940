/*
 * Sends a MessageRequest through the use case named user_update_order. On success, after the base
 * handling, it calls the view's showNetworkError.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdateOrderPresenter2 extends CallbackRequestPresenter<MessageRequest, ApiResponse, Response, ShowNetworkErrorView> {

    @Inject
    UpdateOrderPresenter2(@Named("user_update_order") UseCase<MessageRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().showNetworkError();
    }
}
