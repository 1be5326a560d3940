/*
 * Adds showPlans for a list of TrafficPlan2, the only abstract call.
 */
package com.ixletro.app;

import java.util.List;

public interface PlanListView extends BaseView{

    void showPlans(List<TrafficPlan2> items);

}
