/*
 * Contract for a paged list screen: it exposes its presenter, recycler view, adapter and
 * page-request factory and handles refresh, load-more and retry, while the list-state methods
 * default to doing nothing.
 */
package com.ixletro.app.vpn.ui;

import com.ixletro.app.ListView;
import com.ixletro.app.PageRequest;
import com.ixletro.app.PlanRequestPresenter;
import com.ixletro.app.common.widget.plus.df.PlusRecyclerView;
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus;
import com.ixletro.app.presentation.bean.PagedList;

/**
 * PlusListView 合约
 */
public interface PlusListView<T, TL extends PagedList<T>, A extends AdapterPlus<T>, P extends PlanRequestPresenter, L extends PageRequest>
        extends ListView<TL> {
    P getPresenter();

    PlusRecyclerView getRecyclerView();

    A getAdapter();

    /**
     * PlusListDelegate asks it for firstPage, nextPage and refreshPage requests.
     */
    L getRequestFactory();

    void showLoading();

    void refreshData();

    void loadMoreData();

    void retryLoad();

    // List states (the delegate takes them; a screen may override them).
    default void showEmpty() {
    }

    default void showContent() {
    }

    default void showError() {
    }

    default void showProgress(int progress) {
    }

    default void hideProgress(int progress) {
    }
}
