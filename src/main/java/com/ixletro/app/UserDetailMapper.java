package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PayOrder;

import javax.inject.Inject;

/**
 * Maps one lucky draw log line to its row: the remark as its text, the date as callbackUrl.
 */
public class UserDetailMapper extends BaseConverter<DailyLuckyLogModel, PayOrder> {
    @Inject
    UserDetailMapper() {
    }

    @Override
    public PayOrder map(DailyLuckyLogModel from) {
        if (from == null) {
            return null;
        }
        PayOrder to = new PayOrder();
        to.setPaymentToken(from.getRemark());
        to.setCallbackUrl(from.getCreateDate());
        return to;
    }
}
