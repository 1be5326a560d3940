/*
 * Sends an ItemRequest through the user_vip_plan_update use case. On success it shows the update
 * message, posts an empty vip_changed event on the RxBus, and asks the view to show its toast.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class VipPlanUpdatePresenter extends CallbackRequestPresenter<ItemRequest, ApiResponse, Response, ShowToastView> {
    @Inject
    VipPlanUpdatePresenter(@Named("user_vip_plan_update") UseCase<ItemRequest, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        showMessage(R.string.success_vip_update);
        RxBus.get().post("vip_changed", "");
        getView().showToast();
    }
}
