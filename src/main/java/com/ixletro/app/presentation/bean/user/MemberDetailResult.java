package com.ixletro.app.presentation.bean.user;

import com.ixletro.app.presentation.bean.PagedList;

/**
 * One page of the gift list as its screen shows it.
 */
public class MemberDetailResult extends PagedList<MemberDetail> {
}
