/*
 * Fixes the page request type of BasePlusPresenterActivity to PageRequest and creates one
 * PageRequest per activity instance, in a package-private field.
 */
package com.ixletro.app.vpn.ui;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * 默认实现了page loader
 */
public abstract class SimpleBasePlusPresenterActivity<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter>
        extends BasePlusPresenterActivity<T, TL, A, P, PageRequest> {
    PageRequest loader = new PageRequest();
}
