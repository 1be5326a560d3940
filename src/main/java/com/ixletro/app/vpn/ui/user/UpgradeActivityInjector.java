/*
 * Five setters each place one presenter into an UpgradeActivity field. CheckOrderPresenter goes to
 * orderCheckPresenter, CreateOrderPresenter2 to orderCreatePresenter, UpdateOrderPresenter2 to
 * orderUpdatePresenter, EnableVipPresenter to enablePresenter and VipPlansPresenter to
 * plansPresenter. Each method writes only its own field, so the calls are independent and may come
 * in any order.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.CreateOrderPresenter2;
import com.ixletro.app.EnableVipPresenter;
import com.ixletro.app.UpdateOrderPresenter2;
import com.ixletro.app.VipPlansPresenter;

public final class UpgradeActivityInjector {
    public static void injectUpgradeOrder(UpgradeActivity instance, CheckOrderPresenter checkOrderPresenter) {
        instance.orderCheckPresenter = checkOrderPresenter;
    }

    public static void injectUpgradeState(UpgradeActivity instance, CreateOrderPresenter2 createOrderPresenter) {
        instance.orderCreatePresenter = createOrderPresenter;
    }

    public static void injectUpgradeRecord(UpgradeActivity instance, UpdateOrderPresenter2 updateOrderPresenter) {
        instance.orderUpdatePresenter = updateOrderPresenter;
    }

    public static void injectUpgradeDetail(UpgradeActivity instance, EnableVipPresenter enableVipPresenter) {
        instance.enablePresenter = enableVipPresenter;
    }

    public static void injectUpgradePresenter(UpgradeActivity instance, VipPlansPresenter plansPresenter) {
        instance.plansPresenter = plansPresenter;
    }
}
