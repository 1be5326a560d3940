package com.ixletro.app.presentation.bean.user;

import com.ixletro.app.presentation.bean.PagedList;

/**
 * One page of the coin log as its screen shows it.
 */
public class UserInfoResult extends PagedList<CoinsLog> {
}
