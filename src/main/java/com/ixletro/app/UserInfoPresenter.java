/*
 * Loads a CategoryModel through the "user_info" use case. If a view is attached, it maps the model
 * with WalletMapper and shows it via showOrderAddress.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ReceiverAddress;

import javax.inject.Inject;
import javax.inject.Named;

public class UserInfoPresenter extends CallbackRequestPresenter<Object, CategoryModel, ReceiverAddress, OrderStatusView> {

    private WalletMapper mapper;

    @Inject
    UserInfoPresenter(
            @Named("user_info") UseCase<Object, CategoryModel> getRegisteredClientUseCase,
            WalletMapper mapper) {
        super(getRegisteredClientUseCase);
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(CategoryModel model) {
        super.onSuccess(model);
        // When getView() returns null, the update is skipped after the base handling has run.
        if (getView() != null) {
            getView().showOrderAddress(mapper.map(model));
        }
    }
}
