/*
 * Paged list screen built on the recycler layout of ParentPlusRecyclerActivity. onCreate binds a
 * PlusListDelegate to this activity. onInitView, which runs after onCreate, first sets up the
 * recycler and then loads the first page. Refresh, load-more, retry, set and append all forward to
 * the delegate. The adapter is built once, lazily, from the subclass's createAdapter.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.plus.df.PlusRecyclerView;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * 加载完整逻辑以及范型
 */
public abstract class ParentPlusPresenterActivity<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter, L extends PageRequest>
        extends ParentPlusRecyclerActivity implements PlusListView<T, TL, A, P, L> {
    PlusListDelegate<T, TL, A, P, L>  presenter;
    A adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout and found the recycler, and onInitView is
        // posted for later, so the delegate exists before onInitView uses it.
        presenter = new PlusListDelegate<>(this, this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The recycler must be set up before the first page is requested, so that loaded data has
        // an adapter to go to.
        presenter.setUpRecyclerView();
        reloadFirstPage();
    }

    protected abstract A createAdapter();


    //region presenter 方法
    @Override
    public PlusRecyclerView getRecyclerView() {
        // The view found by id R.id.recycler in the parent's onCreate; it is null if a custom
        // layout lacks that id.
        return recyclerView;
    }

    @Override
    public void refreshData() {
        presenter.refreshData();
    }

    public void reloadFirstPage() {
        presenter.reloadFirstPage();
    }

    @Override
    public void loadMoreData() {
        presenter.loadMoreData();
    }

    @Override
    public void retryLoad() {
        presenter.retryLoad();
    }

    @Override
    public A getAdapter() {
        // The first call creates the adapter and every later call returns that same instance.
        A a = adapter;
        if (a == null) {
            a = createAdapter();
            adapter = a;
        }
        return a;
    }

    @Override
    public void setData(TL items) {
        presenter.setData(items);
    }

    @Override
    public void appendData(TL new2) {
        presenter.appendData(new2);
    }

    //endregion
}
