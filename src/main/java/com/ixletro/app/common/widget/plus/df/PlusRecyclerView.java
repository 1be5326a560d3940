/*
 * Supplies a RecyclerView as the content of PlusDefaultFrameLayout and adds paging on top of its
 * load states. The moreAvailable flag links the state calls to the scroll listener: showLoading
 * arms it, and showNoMore, showEmpty, showError and a triggered load-more disarm it. setLoadType
 * and showLoading move the loading view between the centre and the bottom before it appears.
 */
package com.ixletro.app.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.common.widget.plus.LoadMoreListener;
import com.ixletro.app.common.widget.plus.LoadStateController;
import com.ixletro.app.common.widget.plus.LoadType;

/**
 * Refresh frame around its own RecyclerView (getRecycler). The loading view sits at the list's
 * bottom while more pages may come (showLoading) and in the middle on a first load; scrolling to the
 * end then calls the load-more listener once, until the next state arrives.
 */
public abstract class PlusRecyclerView extends PlusDefaultFrameLayout implements LoadStateController {
    private RecyclerView recycler;
    private LoadMoreListener loadMoreListener;
    /**
     * Starts false and is true only between showLoading and the next load-more or end state.
     */
    private boolean moreAvailable;

    public PlusRecyclerView(Context context) {
        super(context);
    }

    public PlusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView() {
        // Runs inside the parent constructor, so recycler is set before any of the delegating
        // getters and setters below can be called.
        recycler = new RecyclerView(getContext());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (moreAvailable && isLoadMoreEnabled() && loadMoreListener != null && !view.canScrollVertically(1)) {
                    // Cleared before the listener is called, so repeated scroll callbacks at the
                    // bottom produce one onLoadMore; the next showLoading arms it again.
                    moreAvailable = false;
                    loadMoreListener.onLoadMore();
                }
            }
        });
        return recycler;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recycler.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recycler.getAdapter();
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setLoadType(LoadType type) {
        if (type == LoadType.Get) {
            // Moved to the centre before the parent shows it for a first load.
            placeLoadingView(Gravity.CENTER);
        }
        super.setLoadType(type);
    }

    /** More pages may follow: the loading view waits at the bottom of the list. */
    @Override
    public void showLoading() {
        // show(null) hides the loading view, so arming the flag, moving the view to the bottom and
        // super.showLoading must come after it for the view to end up visible.
        show(null);
        moreAvailable = true;
        placeLoadingView(Gravity.BOTTOM);
        super.showLoading();
    }

    @Override
    public void showNoMore() {
        moreAvailable = false;
        // Hides the loading view, and with moreAvailable false, reaching the bottom no longer
        // calls the listener.
        show(null);
    }

    @Override
    public void showEmpty() {
        moreAvailable = false;
        super.showEmpty();
    }

    @Override
    public void showError() {
        moreAvailable = false;
        super.showError();
    }

    private void placeLoadingView(int gravity) {
        if (getLoadingView() != null) {
            ((LayoutParams) getLoadingView().getLayoutParams()).gravity = gravity;
            getLoadingView().requestLayout();
        }
    }
}
