/*
 * Presenter for the order-creation request that maps each result through FullProfileMapper and
 * shows it with showUser.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

import javax.inject.Inject;
import javax.inject.Named;

public class CreateOrderPresenter extends CallbackRequestPresenter<OrderRequest, ArticleModel,ServerConfig2,UserView> {

    @Inject
    FullProfileMapper orderConverter;

    @Inject
    CreateOrderPresenter(@Named("connect_create_order") UseCase<OrderRequest, ArticleModel> useCase, FullProfileMapper orderConverter) {
        super(useCase);
        this.orderConverter = orderConverter;
    }

    @Override
    public void onNext(ArticleModel articleModel) {
        super.onNext(articleModel);
        // Runs after super.onNext has already shown content and finished the request; a view must
        // be attached, since getView is not checked here.
        getView().showUser(orderConverter.map(articleModel));
    }
}
