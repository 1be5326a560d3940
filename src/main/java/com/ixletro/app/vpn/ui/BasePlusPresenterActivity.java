/*
 * Activity base that hands itself to a PlusListDelegate as both context and PlusListView, so the
 * delegate reads this activity's presenter, recycler view, adapter and request factory.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * Activity base that sets up its PlusRecyclerView list through {@link PlusListDelegate}.
 */
public abstract class BasePlusPresenterActivity<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter, L extends PageRequest>
        extends ParentActivity
        implements PlusListView<T, TL, A, P, L> {
    PlusListDelegate<T, TL, A, P, L> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PlusListDelegate<>(this, this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Wiring needs the subclass getters to already return its recycler view, adapter and
        // presenter at this point.
        presenter.setUpRecyclerView();
    }
}
