/*
 * Runs the user_vip_plan_update_check use case with an Object request. The UserInfoMapper2
 * converts the PageResult2 result into a UserProfile.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserProfile;

import javax.inject.Inject;
import javax.inject.Named;

public class VipPlanUpdateCheckPresenter extends CallbackRequestPresenter<Object, PageResult2, UserProfile, WalletView> {
    private UserInfoMapper2 planMapper;

    @Inject
    VipPlanUpdateCheckPresenter(@Named("user_vip_plan_update_check") UseCase<Object, PageResult2> useCase,
                                UserInfoMapper2 planMapper) {
        super(useCase);
        this.planMapper = planMapper;
    }

    @Override
    public void onSuccess(PageResult2 composite) {
        super.onSuccess(composite);
        // The converted profile reaches the view through showProfile, only after the base success
        // handling has run.
        getView().showProfile(planMapper.convert(composite));
    }
}
