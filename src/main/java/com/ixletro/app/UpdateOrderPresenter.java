/*
 * Presenter for the order-update request; any response calls onOrderUpdated on the view, and its
 * content is ignored.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdateOrderPresenter extends CallbackRequestPresenter<MessageRequest,ApiResponse, Response,ShowLoadingView>{

    @Inject
    UpdateOrderPresenter(@Named("connect_update_order") UseCase<MessageRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onNext(ApiResponse apiResponse) {
        super.onNext(apiResponse);
        // Needs an attached view, since it is not checked here.
        getView().onOrderUpdated();
    }
}
