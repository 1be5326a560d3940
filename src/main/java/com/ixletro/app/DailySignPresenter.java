/*
 * Calls the "user_sign" use case. On success it broadcasts "coins_changed" with the tag "sign"
 * over RxBus, then shows the response's result through the view's setName.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class DailySignPresenter extends
        CallbackRequestPresenter<Object, ApiResponse, Response, NameView> {

    @Inject
    DailySignPresenter(@Named("user_sign") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        RxBus.get().post("coins_changed", "sign");
        getView().setName(response.getResult());
    }
}
