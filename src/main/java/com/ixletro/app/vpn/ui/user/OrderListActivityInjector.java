/*
 * Two independent setters store a CheckOrderPresenter in orderOperator and an OrderListPresenter
 * in orderPresenter on an OrderListActivity; each assigns only its own field.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.OrderListPresenter;

public final class OrderListActivityInjector {
    public static void injectOrderState(OrderListActivity instance, CheckOrderPresenter checkOrderPresenter) {
        instance.orderOperator = checkOrderPresenter;
    }

    public static void injectOrderPresenter(OrderListActivity instance, OrderListPresenter orderPresenter) {
        instance.orderPresenter = orderPresenter;
    }
}
