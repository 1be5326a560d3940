/*
 * Fragment list screen with the page request type fixed to PageRequest and one instance, created
 * with the fragment, supplied as its request factory. It inflates the plus recycler layout and
 * keeps the recycler view in its own field, which getRecyclerView returns.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.app.R;
import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.plus.df.PlusRecyclerView;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * 默认实现了page loader
 */
public abstract class SimplePlusPresenterFragment<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter>
        extends ParentPlusPresenterFragment<T, TL, A, P, PageRequest> {
    protected PlusRecyclerView recyclerView2;
    PageRequest loader = new PageRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plus_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The recycler is captured before super.onViewCreated because that call runs
        // setUpRecyclerView, which would otherwise see a null getRecyclerView. The parent class
        // also stores the same view in recyclerView.
        recyclerView2 = view.findViewById(R.id.plus_recycler_view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public PageRequest getRequestFactory() {
        return loader;
    }

    @Override
    public PlusRecyclerView getRecyclerView() {
        // Returns the view captured in onViewCreated, so it is null before the view is created.
        return recyclerView2;
    }
}
