package com.ixletro.app.presentation.bean.user;

import com.ixletro.app.presentation.bean.PagedList;

/**
 * One page of the lucky draw log as its screen shows it.
 */
public class PayOrderResult extends PagedList<PayOrder> {
}
