/*
 * Fetches a ThemeOption through the user_vip_update_info use case with an Object request.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.VipPeriod;

import javax.inject.Inject;
import javax.inject.Named;

public class VipUpdateInfoPresenter extends CallbackRequestPresenter<Object, ThemeOption, VipPeriod, RecordView> {
    private PlanMapper vipInfoMapper;

    @Inject
    VipUpdateInfoPresenter(@Named("user_vip_update_info") UseCase<Object, ThemeOption> useCase,
                           PlanMapper vipInfoMapper) {
        super(useCase);
        this.vipInfoMapper = vipInfoMapper;
    }

    @Override
    public void onSuccess(ThemeOption info) {
        super.onSuccess(info);
        // The PlanMapper converts the ThemeOption into a VipPeriod, which the view receives
        // through showRecord. The conversion runs after the base success handling.
        getView().showRecord(vipInfoMapper.convert(info));
    }
}
