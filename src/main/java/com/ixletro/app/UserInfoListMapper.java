package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CoinsLog;
import com.ixletro.app.presentation.bean.user.UserInfoResult;

import javax.inject.Inject;

/**
 * Maps a page of the coin log to the page its list shows. Type argument order matters: UserInfoResult must stay fourth, because createBean instantiates index 3.
 */
public class UserInfoListMapper extends AbstractModelConverter<CoinsLogModel, CoinsLog, CoinsLogListModel, UserInfoResult, UserInfoMapper> {
    @Inject
    UserInfoListMapper(UserInfoMapper itemMapper) {
        super(itemMapper);
    }

    @Override
    public UserInfoResult convert(CoinsLogListModel data) {
        if (data == null) return null;
        return super.convert(data);
    }
}
