/*
 * Fetches an invite code through the "user_invite_code" use case. After the base success handling,
 * it writes the response's result into the view with setText.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class InviteCodePresenter extends CallbackRequestPresenter<Object, ApiResponse, Response, TextView2> {
    @Inject
    InviteCodePresenter(@Named("user_invite_code") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        getView().setText(response.getResult());
    }
}
