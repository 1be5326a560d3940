/*
 * Seven setters each assign one presenter to a VipActivity field. They fill mVipPresenter,
 * mUpdateCheckPresenter, mOrderPresenter (a CreateOrderPresenter2), mUpdatePresenter,
 * recommendListPresenter, vipUpdateDonePresenter and vipUpdateInfoPresenter. Method suffixes such
 * as State or Plan do not indicate the field; injectVipPlan, for example, sets
 * vipUpdateInfoPresenter, so match the setters by parameter type. Each writes only its own field,
 * so the calls are independent.
 */
package com.ixletro.app.vpn.ui.user;

import com.ixletro.app.CreateOrderPresenter2;
import com.ixletro.app.VipPlanUpdateCheckPresenter;
import com.ixletro.app.VipPlanUpdatePresenter;
import com.ixletro.app.VipPresenter;
import com.ixletro.app.VipRecommendListPresenter;
import com.ixletro.app.VipUpdateDonePresenter;
import com.ixletro.app.VipUpdateInfoPresenter;

public final class VipActivityInjector {
    public static void injectVipPresenter(VipActivity instance, VipPresenter mVipPresenter) {
        instance.mVipPresenter = mVipPresenter;
    }

    public static void injectVipState(VipActivity instance, VipPlanUpdateCheckPresenter mUpdateCheckPresenter) {
        instance.mUpdateCheckPresenter = mUpdateCheckPresenter;
    }

    public static void injectVipRecord(VipActivity instance, CreateOrderPresenter2 mOrderPresenter) {
        instance.mOrderPresenter = mOrderPresenter;
    }

    public static void injectVipInfo(VipActivity instance, VipPlanUpdatePresenter mUpdatePresenter) {
        instance.mUpdatePresenter = mUpdatePresenter;
    }

    public static void injectVipDetail(VipActivity instance, VipRecommendListPresenter recommendListPresenter) {
        instance.recommendListPresenter = recommendListPresenter;
    }

    public static void injectVipOrder(VipActivity instance, VipUpdateDonePresenter vipUpdateDonePresenter) {
        instance.vipUpdateDonePresenter = vipUpdateDonePresenter;
    }

    public static void injectVipPlan(VipActivity instance, VipUpdateInfoPresenter vipUpdateInfoPresenter) {
        instance.vipUpdateInfoPresenter = vipUpdateInfoPresenter;
    }
}
