/*
 * Runs the "user_check_order" use case with a CheckOrderKey. On success it converts the returned
 * ArticleModel through FullProfileMapper and hands the result to the view's showUserProfile.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

import javax.inject.Inject;
import javax.inject.Named;

public class CheckOrderPresenter extends
        CallbackRequestPresenter<CheckOrderKey, ArticleModel, ServerConfig2, UserProfileView> {

    private FullProfileMapper orderMapper;

    @Inject
    CheckOrderPresenter(@Named("user_check_order") UseCase<CheckOrderKey, ArticleModel> useCase,
            FullProfileMapper orderMapper) {
        super(useCase);
        this.orderMapper = orderMapper;
    }

    @Override
    public void onSuccess(ArticleModel articleModel) {
        super.onSuccess(articleModel);
        // The base class's success handling runs first, and the view is updated afterwards.
        getView().showUserProfile(orderMapper.map(articleModel));
    }
}
