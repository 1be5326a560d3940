/*
 * Sends an OrderRequest through the "user_create_order" use case. On success it maps the resulting
 * ArticleModel with FullProfileMapper and passes it to the view's showUserDetail.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

import javax.inject.Inject;
import javax.inject.Named;

public class CreateOrderPresenter2 extends
        CallbackRequestPresenter<OrderRequest, ArticleModel, ServerConfig2, UserDetailView> {

    private FullProfileMapper orderMapper;

    @Inject
    CreateOrderPresenter2(
            @Named("user_create_order") UseCase<OrderRequest, ArticleModel> useCase,
            FullProfileMapper orderMapper) {
        super(useCase);
        this.orderMapper = orderMapper;
    }

    @Override
    public void onSuccess(ArticleModel model) {
        super.onSuccess(model);
        // The base success handling runs first, then the view update.
        getView().showUserDetail(orderMapper.map(model));
    }
}
