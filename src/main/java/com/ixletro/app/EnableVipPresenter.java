/*
 * Runs the user_vip_enable use case for an ItemRequest. On success it posts an empty vip_changed
 * event on the RxBus, shows the enabled message, and then asks the view to show its dialog, in
 * that order.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class EnableVipPresenter extends CallbackRequestPresenter<ItemRequest, ApiResponse, Response, ShowDialogView> {
    @Inject
    EnableVipPresenter(@Named("user_vip_enable") UseCase<ItemRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        RxBus.get().post("vip_changed", "");
        showMessage(R.string.success_vip_enabled);
        getView().showDialog();
    }

}
