/*
 * Adds showBadges for a list of UserBadge, the only abstract call.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserBadge;

import java.util.List;

public interface OrderListView extends BaseView{

    void showBadges(List<UserBadge> items);

}
