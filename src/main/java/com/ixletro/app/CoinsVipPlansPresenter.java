/*
 * Loads the list of coin VIP plans through the user_coins_vip_plans use case and shows it on the
 * view after mapping.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsVipPlan;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CoinsVipPlansPresenter extends CallbackRequestPresenter<Object,
        List<CoinsVipPlan2>, List<CoinsVipPlan>, CoinsVipPlanView> {

    /**
     * Turns the use case's List of CoinsVipPlan2 into the List of CoinsVipPlan that the view
     * accepts.
     */
    private CoinsVipPlanMapper vipPlanMapper;

    @Inject
    CoinsVipPlansPresenter(
            @Named("user_coins_vip_plans") UseCase<Object, List<CoinsVipPlan2>> useCase, CoinsVipPlanMapper vipPlanMapper) {
        super(useCase);
        this.vipPlanMapper = vipPlanMapper;
    }

    @Override
    public void onSuccess(List<CoinsVipPlan2> resultList) {
        super.onSuccess(resultList);

        // Mapping runs after the base class's success handling, and the whole list is converted in
        // one call.
        getView().showCoinsVipPlans(vipPlanMapper.map(resultList));
    }
}
