/*
 * Redeems a gift through the "user_gift_consume" use case after rejecting an empty first
 * parameter. On success it posts "gift_consumed" over RxBus, switches the view to its empty state
 * and shows a confirmation message.
 */
package com.ixletro.app;

import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class GiftConsumePresenter extends
        CallbackRequestPresenter<String, ApiResponse, Response, EmptyStateView> {

    @Override
    public void execute(String... params) {
        // Any execute() call goes through the empty check in consume().
        consume(params);
    }

    @Inject
    GiftConsumePresenter(@Named("user_gift_consume") UseCase<String, ApiResponse> useCase) {
        super(useCase);
    }

    public void consume(String... params) {
        // TextUtils.isEmpty treats both null and "" as empty; the array itself must hold at least
        // one element.
        if (TextUtils.isEmpty(params[0])) {
            showMessage(R.string.error_input_empty);
            return;
        }
        // Uses the superclass version, since this.execute() would re-enter consume().
        super.execute(params);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        RxBus.get().post("gift_consumed", "");
        getView().showEmptyState();
        showMessage(R.string.success_consume);
    }
}
