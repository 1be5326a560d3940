/*
 * Runs the user_auth_sign_in use case. On success it updates the view and broadcasts that the
 * sign-in status is now a regular user.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class SignInPresenter extends SimpleRequestPresenter<Object, ApiResponse, Response,
        UserStatusView> {

    @Inject
    SignInPresenter(@Named("user_auth_sign_in") UseCase<Object, ApiResponse> useCase) {
        super(useCase);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        super.onSuccess(result);
        // The view call is skipped when no view is attached.
        if (getView() != null) {
            getView().showAddress(null);
        }
        // The bus event is posted whether or not a view is attached, carrying the User user type
        // under the sign_in_status_changed tag.
        RxBus.get().post("sign_in_status_changed", AccountStates.Status.UserType.User);
    }
}
