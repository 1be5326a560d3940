/*
 * Requests ArticleDetail data through "user_order_list" with a PageRequest and passes
 * FullProfileListMapper to PlanRequestPresenter. Its type parameters bind the mapped
 * ServerConfigResult items to a ListView.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;
import com.ixletro.app.presentation.bean.user.ServerConfigResult;

import javax.inject.Inject;
import javax.inject.Named;

public class OrderListPresenter
        extends
        PlanRequestPresenter<PageRequest, ArticleModel, ServerConfig2, ArticleDetail, ServerConfigResult, FullProfileListMapper, ListView<ServerConfigResult>> {

    @Inject
    OrderListPresenter(@Named("user_order_list") UseCase<PageRequest, ArticleDetail> useCase,
            FullProfileListMapper listMapper) {
        super(useCase, listMapper);
    }
}
