package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.PayOrder;
import com.ixletro.app.presentation.bean.user.PayOrderResult;

import javax.inject.Inject;

/**
 * Maps a page of the lucky draw log to the page its list shows. Type argument order matters: PayOrderResult must stay fourth, because createBean instantiates index 3.
 */
public class UserDetailListMapper extends AbstractModelConverter<DailyLuckyLogModel, PayOrder, DailyLuckyLog, PayOrderResult, UserDetailMapper> {
    @Inject
    UserDetailListMapper(UserDetailMapper itemMapper) {
        super(itemMapper);
    }

    @Override
    public PayOrderResult convert(DailyLuckyLog data) {
        if (data == null) return null;
        return super.convert(data);
    }
}
