/*
 * Adds showCoinsVipPlans for a list of CoinsVipPlan items; nothing else is abstract.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsVipPlan;

import java.util.List;

public interface CoinsVipPlanView extends BaseView{

    void showCoinsVipPlans(List<CoinsVipPlan> items);

}
