package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsLog;

import javax.inject.Inject;

/**
 * Maps one coin log line to its row: name, date and coins.
 */
public class UserInfoMapper extends BaseConverter<CoinsLogModel, CoinsLog> {
    @Inject
    UserInfoMapper() {
    }

    @Override
    public CoinsLog map(CoinsLogModel from) {
        if (from == null) {
            return null;
        }
        CoinsLog to = new CoinsLog();
        to.setName(from.getName());
        to.setDate(from.getCreateDate());
        to.setCoins(from.getCoins());
        return to;
    }
}
