/*
 * Presenter for the plan-list request that converts the returned TrafficPlanModel items with
 * ConfigConverter and passes them to showPlans.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PlanListPresenter extends CallbackRequestPresenter<Object,List<TrafficPlanModel>,List<TrafficPlan2>,PlanListView>{
    @Inject
    ConfigConverter configConverter;

    @Inject
    PlanListPresenter(@Named("connect_plan_list") UseCase<Object, List<TrafficPlanModel>> useCase, ConfigConverter configConverter) {
        super(useCase);
        // Set here and also by field injection; PlanListPresenterFactory assigns it again after
        // construction.
        this.configConverter = configConverter;
    }

    @Override
    public void onNext(List<TrafficPlanModel> trafficPlanModels) {
        super.onNext(trafficPlanModels);
        getView().showPlans(configConverter.convertList(trafficPlanModels));
    }
}
