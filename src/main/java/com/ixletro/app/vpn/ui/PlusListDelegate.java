/*
 * Carries the list logic for a PlusListView owner. setUpRecyclerView wires the recycler view and
 * presenter back to that owner, and the refresh, load-more and retry methods become page requests
 * from the owner's request factory, submitted to its presenter. Every getter reads through to the
 * owner. New pages reach the adapter through runnables posted to the recycler view: setData
 * replaces the items and appendData adds to them. The remaining view-state methods do nothing.
 */
package com.ixletro.app.vpn.ui;

import android.content.Context;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.plus.df.PlusRecyclerView;
import com.ixletro.app.common.widget.recyclerview.LinearLayoutManagerWrapper;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;
import com.ixletro.app.vpn.widget.plus.ActionDispatcher;

/**
 * PlusListView 代理对象
 */
class PlusListDelegate<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter, L extends PageRequest>
        implements PlusListView<T, TL, A, P, L> {
    private Context context;
    /**
     * The owner whose getters supply presenter, recycler view, adapter and request factory;
     * BasePlusPresenterActivity passes itself as both this and the context.
     */
    private PlusListView<T, TL, A, P, L> view;

    PlusListDelegate(Context context, PlusListView<T, TL, A, P, L> PlusListView) {
        this.context = context;
        this.view = PlusListView;
    }

    public final void setUpRecyclerView() {
        // Loading View
        showLoading();

        // The loading state is shown first, and the layout manager is set before the adapter.
        getRecyclerView().setLayoutManager(new LinearLayoutManagerWrapper(context));
        getRecyclerView().setAdapter(getAdapter());
        // These listeners call the owner's methods, not this delegate's, so the owner decides how
        // a refresh, load-more or retry is handled.
        getRecyclerView().setOnRefreshListener(view::refreshData);
        getRecyclerView().setOnLoadMoreListener(view::loadMoreData);
        getRecyclerView().setOnErrorListener(view::retryLoad);

        // The presenter is bound to the owner, so its results arrive through the owner's setData
        // and appendData.
        getPresenter().setView(view);
        getPresenter().setListener(ActionDispatcher.of(getRecyclerView()));
    }

    @Override
    public final void showLoading() {
        view.showLoading();
    }

    public final void reloadFirstPage() {
        // Without a presenter, nothing is submitted.
        if (getPresenter() != null) {
            getPresenter().submit(getRequestFactory().firstPage());
        }
    }

    @Override
    public final void loadMoreData() {
        if (getPresenter() != null) {
            getPresenter().submit(getRequestFactory().nextPage());
        }
    }

    @Override
    public final void refreshData() {
        if (getPresenter() != null) {
            getPresenter().submit(getRequestFactory().refreshPage());
        }
    }

    @Override
    public final void retryLoad() {
        // Retry starts over at the first page, the same request as reloadFirstPage.
        if (getPresenter() != null) {
            getPresenter().submit(getRequestFactory().firstPage());
        }
    }

    @Override
    public final P getPresenter() {
        return view.getPresenter();
    }

    @Override
    public final PlusRecyclerView getRecyclerView() {
        return view.getRecyclerView();
    }

    @Override
    public final A getAdapter() {
        return view.getAdapter();
    }

    @Override
    public final L getRequestFactory() {
        return view.getRequestFactory();
    }

    @Override
    public final void setData(TL pagedList) {
        // Posting defers the adapter change to the recycler view's UI thread, so setData may be
        // called from another thread.
        getRecyclerView().post(() -> replaceData(pagedList));
    }

    private void replaceData(TL pagedList) {
        // A first or refreshed page replaces all items, while appendData appends to the
        // current ones.
        getAdapter().clearItems();
        getAdapter().addItems(pagedList.getItems(), false);
    }

    @Override
    public final void appendData(TL pagedList) {
        // Items are added after the current ones, in posting order, so a first page followed by
        // nextPage results builds up the list.
        getRecyclerView().post(() -> appendItems(pagedList));
    }

    private void appendItems(TL pagedList) {
        getAdapter().addItems(pagedList.getItems(), false);
    }

    @Override
    public void hideLoading() {
        // ignore
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showProgress(int progress) {
        // ignore
    }

    @Override
    public void hideProgress(int progress) {
        // ignore
    }
}
