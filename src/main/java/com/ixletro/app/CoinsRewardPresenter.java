/*
 * Submits a coin reward request keyed by CoinsRewardKey and shows the server's reply on a
 * MessageView.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class CoinsRewardPresenter extends CallbackRequestPresenter<CoinsRewardKey, ApiResponse,
        Response, MessageView> {

    @Inject
    CoinsRewardPresenter(
            @Named("user_coins_reward") UseCase<CoinsRewardKey, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        super.onSuccess(apiResponse);

        // The response's result string is passed to the view as message text unchanged, with no
        // conversion.
        getView().showMessageText(apiResponse.getResult());
    }
}
