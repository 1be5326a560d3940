/*
 * Adds showUserStat for a UserStat, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserStat;

public interface UserInfoView extends BaseView{

    void showUserStat(UserStat data);

}
