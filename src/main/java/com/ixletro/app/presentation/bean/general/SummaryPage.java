package com.ixletro.app.presentation.bean.general;

import com.ixletro.app.presentation.bean.PagedList;

/**
 * One page of notifications (ItemConverter fills it).
 */
public class SummaryPage extends PagedList<Summary> {
}
