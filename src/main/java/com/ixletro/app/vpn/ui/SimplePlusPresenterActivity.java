/*
 * Fixes the page request type of the list activity to PageRequest and supplies one instance,
 * created with the activity, as its request factory.
 */
package com.ixletro.app.vpn.ui;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * 默认实现了page loader
 */
public abstract class SimplePlusPresenterActivity<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter>
        extends ParentPlusPresenterActivity<T, TL, A, P, PageRequest> {
    PageRequest loader = new PageRequest();

    @Override
    public PageRequest getRequestFactory() {
        // The same PageRequest object is returned on every call for the life of the activity.
        return loader;
    }
}
