/*
 * Submits a coin plan exchange keyed by CoinsPlanExchangeKey. On success it shows a message,
 * empties the view and announces the change on RxBus.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class CoinsPlanExchangePresenter extends CallbackRequestPresenter<CoinsPlanExchangeKey,
        ApiResponse, Response, ShowEmptyView> {

    @Inject
    CoinsPlanExchangePresenter(@Named("user_coins_plan_exchange") UseCase<CoinsPlanExchangeKey, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        showMessage(R.string.success_exchanged);
        getView().showEmpty();
        // Two bus events go out after the view is updated, tagged vip_changed and coins_changed,
        // so any subscriber registered for either tag is notified.
        RxBus.get().post("vip_changed", "");
        RxBus.get().post("coins_changed", "");
    }
}
