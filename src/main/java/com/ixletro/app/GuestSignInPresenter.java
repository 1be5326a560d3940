/*
 * Signs in as a guest through the "user_sign_in" use case, the same name SignInPresenter2 uses.
 * Every execute() call is redirected to guestSignIn(). On success the CategoryModel is mapped by
 * WalletMapper into an address for the view, and a Guest status is broadcast on
 * "sign_in_status_changed".
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;

import javax.inject.Inject;
import javax.inject.Named;

public class GuestSignInPresenter extends
        SimpleRequestPresenter<ApplyRequest, CategoryModel, ReceiverAddress, UserStatusView> {

    @Override
    public void execute(ApplyRequest... params) {
        guestSignIn(params);
    }

    private WalletMapper mapper;

    @Inject
    GuestSignInPresenter(@Named("user_sign_in") UseCase<ApplyRequest, CategoryModel> useCase,
                         WalletMapper mapper) {
        super(useCase);
        this.mapper = mapper;
    }

    // The passed requests are ignored; a fresh request of type 1 is always sent.
    public void guestSignIn(ApplyRequest... params) {
        ApplyRequest request = new ApplyRequest();
        request.setType(1);
        // Forwards to the superclass so the call does not re-enter guestSignIn().
        super.execute(request);
    }

    @Override
    public void onSuccess(CategoryModel model) {
        super.onSuccess(model);
        if (getView() != null) {
            getView().showAddress(mapper.map(model));
        }
        // This is posted even when no view is attached.
        RxBus.get().post("sign_in_status_changed", AccountStates.Status.UserType.Guest);
    }
}
