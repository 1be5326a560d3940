/*
 * Fills five order and plan presenter fields of a TrafficPlanActivity, each by a bare assignment.
 * A null is stored as given, a later call overwrites an earlier one, and no call depends on
 * another. Method names do not describe their targets: PriceHolder sets orderPresenter, Router
 * sets mEnablePresenter, Logger sets mOrderUpdatePresenter and Billing sets mOrderCheckPresenter.
 */
package com.ixletro.app.vpn.ui.connect;

import com.ixletro.app.CheckOrderPresenter;
import com.ixletro.app.CreateOrderPresenter;
import com.ixletro.app.OpenPlanPresenter;
import com.ixletro.app.PlanListPresenter;
import com.ixletro.app.UpdateOrderPresenter;

public final class TrafficPlanActivityInjector {

    public static void injectTrafficPlanPriceHolder(TrafficPlanActivity trafficPlanActivity,
        CreateOrderPresenter createOrderPresenter) {
        trafficPlanActivity.orderPresenter = createOrderPresenter;
    }

    public static void injectTrafficPlanRouter(TrafficPlanActivity trafficPlanActivity,
        OpenPlanPresenter openPlanPresenter) {
        trafficPlanActivity.mEnablePresenter = openPlanPresenter;
    }

    public static void injectTrafficPlanPresenter(TrafficPlanActivity trafficPlanActivity,
        PlanListPresenter planListPresenter) {
        trafficPlanActivity.planPresenter = planListPresenter;
    }

    public static void injectTrafficPlanLogger(TrafficPlanActivity trafficPlanActivity,
        UpdateOrderPresenter updateOrderPresenter) {
        trafficPlanActivity.mOrderUpdatePresenter = updateOrderPresenter;
    }

    public static void injectTrafficPlanBilling(TrafficPlanActivity trafficPlanActivity,
        CheckOrderPresenter checkOrderPresenter) {
        trafficPlanActivity.mOrderCheckPresenter = checkOrderPresenter;
    }
}
