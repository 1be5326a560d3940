/*
 * Runs the user_vip_update_done use case with an Object request. On success, after the base
 * handling, it calls the view's showError.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class VipUpdateDonePresenter extends CallbackRequestPresenter<Object, ApiResponse, Response, ShowErrorView> {
    @Inject
    VipUpdateDonePresenter(@Named("user_vip_update_done") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().showError();
    }
}
