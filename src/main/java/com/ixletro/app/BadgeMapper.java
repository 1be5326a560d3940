package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.LoginInfo;

import javax.inject.Inject;

/**
 * Maps one price of a VIP plan to the entry Price.kt reads: the currency as username, the amount
 * as password.
 */
public class BadgeMapper extends BaseConverter<BadgeSource, LoginInfo> {
    @Inject
    BadgeMapper() {
    }

    @Override
    public LoginInfo map(BadgeSource from) {
        if (from == null) {
            return null;
        }
        LoginInfo to = new LoginInfo();
        to.setUsername(from.getKey());
        to.setPassword(from.getValue());
        return to;
    }
}
