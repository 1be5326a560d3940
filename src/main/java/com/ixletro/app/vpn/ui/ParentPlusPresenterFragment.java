/*
 * Fragment version of the paged list screen. onCreate binds a PlusListDelegate to the fragment's
 * context and itself, and onViewCreated sets up the recycler. Unlike the activity version, no page
 * is loaded automatically; refreshData2 reloads the first page on demand. The other list
 * operations forward to the delegate, and the adapter is built once from createAdapter.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

public abstract class ParentPlusPresenterFragment<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter, L extends PageRequest> extends
        ParentPlusRecyclerFragment implements PlusListView<T, TL, A, P, L> {
    PlusListDelegate<T, TL, A, P, L>  presenter;
    private            A adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext returns the host here.
        presenter = new PlusListDelegate<>(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the parent class has already looked up its recycler
        // view from the inflated layout.
        presenter.setUpRecyclerView();
    }

    public void refreshData2() {
        // Restarts from the first page, whereas refreshData uses the delegate's own refresh.
        presenter.reloadFirstPage();
    }

    @Override
    public void refreshData() {
        presenter.refreshData();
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
    public void setData(TL items) {
        presenter.setData(items);
    }

    @Override
    public void appendData(TL new2) {
        presenter.appendData(new2);
    }

    @Override
    public A getAdapter() {
        A a = adapter;
        // The first call creates the adapter, and later calls return the same instance.
        if (a == null) {
            a = createAdapter();
            adapter = a;
        }
        return a;
    }


    protected abstract A createAdapter(
    );

}
