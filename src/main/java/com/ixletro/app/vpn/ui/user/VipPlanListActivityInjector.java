/*
 * Five setters each write one presenter into a VipPlanListActivity field whose name differs from
 * the presenter type. VipPlansPresenter goes to planPresenter, CreateOrderPresenter2 to
 * payPresenter, UpdateOrderPresenter2 to cancelPresenter, EnableVipPresenter to purchasePresenter
 * and CheckOrderPresenter to actionPresenter. Each assignment is independent of the others.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.CreateOrderPresenter2;
import com.ixletro.app.EnableVipPresenter;
import com.ixletro.app.UpdateOrderPresenter2;
import com.ixletro.app.VipPlansPresenter;

public final class VipPlanListActivityInjector {
    public static void injectPlanPresenter(VipPlanListActivity instance, VipPlansPresenter planPresenter) {
        instance.planPresenter = planPresenter;
    }

    public static void injectPlanState(VipPlanListActivity instance, CreateOrderPresenter2 payPresenter) {
        instance.payPresenter = payPresenter;
    }

    public static void injectPlanRecord(VipPlanListActivity instance, UpdateOrderPresenter2 cancelPresenter) {
        instance.cancelPresenter = cancelPresenter;
    }

    public static void injectPlanDetail(VipPlanListActivity instance, EnableVipPresenter purchasePresenter) {
        instance.purchasePresenter = purchasePresenter;
    }

    public static void injectPlanOrder(VipPlanListActivity instance, CheckOrderPresenter actionPresenter) {
        instance.actionPresenter = actionPresenter;
    }
}
