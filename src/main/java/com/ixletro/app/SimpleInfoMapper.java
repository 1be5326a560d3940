package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserInfo2;

import javax.inject.Inject;

/**
 * Maps one pay type of a VIP plan to the row VipPlanDialog reads: name, type as phone, merchant
 * as address.
 */
public class SimpleInfoMapper extends BaseConverter<PayTypeModel, UserInfo2> {
    @Inject
    SimpleInfoMapper() {
    }

    @Override
    public UserInfo2 map(PayTypeModel from) {
        if (from == null) {
            return null;
        }
        UserInfo2 to = new UserInfo2();
        to.setName(from.getName());
        to.setPhone(from.getType());
        to.setAddress(from.getMerchant());
        return to;
    }
}
