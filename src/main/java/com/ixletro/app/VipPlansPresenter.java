/*
 * Loads VIP plans through the user_vip_plans use case, using an Integer request.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class VipPlansPresenter extends CallbackRequestPresenter<Integer, List<CompositeProfileSource>, List<com.ixletro.app.presentation.bean.user.CourseCatalog>, RecordListView> {
    private CompositeProfileMapper planMapper;

    @Inject
    VipPlansPresenter(@Named("user_vip_plans") UseCase<Integer, List<CompositeProfileSource>> useCase,
                      CompositeProfileMapper planMapper) {
        super(useCase);
        this.planMapper = planMapper;
    }

    @Override
    public void onSuccess(List<CompositeProfileSource> composites) {
        super.onSuccess(composites);
        // The CompositeProfileMapper converts the List of CompositeProfileSource into
        // CourseCatalog items, which reach the view through showCourses. The conversion happens
        // after the base success handling.
        getView().showCourses(planMapper.convertList(composites));
    }
}
