/*
 * A PlusRefreshLayout that also holds optional loading, empty and error overlays, each added at
 * full size and toggled between VISIBLE and GONE. Each LoadStateController show call first ends
 * any refresh or load-more and hides the loading view, then stores a LoadingState and applies it.
 * Error shows only the error view, Empty shows only the empty view, and Loading, NoMore and None
 * hide all three. The loading view is made visible only by setLoadType with LoadType.Get.
 * Subclasses hook in through initViews during construction, bindViews after inflation, and the
 * loading-view show and hide callbacks.
 */
package com.ixletro.app.common.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixletro.app.R;

public class PlusFrameLayout extends PlusRefreshLayout implements LoadStateController {
    /**
     * Starts as Get, so the layout counts as doing its first fetch until setLoadType says
     * otherwise.
     */
    private LoadType loadingType = LoadType.Get;
    private LoadingState loadingState = LoadingState.None;

    protected View loadingView;
    protected View emptyView;
    protected View errorView;

    public PlusFrameLayout(Context context) {
        this(context, null);
    }

    public PlusFrameLayout(Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusFrameLayout(Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body.
        initViews();
        setRefreshEnabled(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs once the XML children have been inflated, so subclass bindViews can look them up
        // here.
        bindViews();
    }

    protected void initViews() {
    }

    public void bindViews() {
    }

    public void setHeaderView(View header) {
        // Only one header is kept. The header must not be null, because setId is called on it
        // right away.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // The fixed id lets the header be found again by R.id.plus_refresh_header.
        headerView.setId(R.id.plus_refresh_header);
        addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footerView.setId(R.id.plus_refresh_footer);
        addView(footerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        // The new view is added as the topmost child, filling the layout. It keeps whatever
        // visibility it already has until a state change hides or shows it.
        if (view != null) {
            emptyView = view;
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setErrorView(View view) {
        if (errorView != null) {
            removeView(errorView);
        }
        if (view != null) {
            errorView = view;
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setLoadingView(View loading) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        if (loading != null) {
            loadingView = loading;
            addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public View getErrorView() {
        return errorView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    protected void bindErrorClick(ErrorClickListener listener) {
        // Only the error view present at this moment gets the click handler. Set the error view
        // before calling setOnErrorListener.
        if (errorView != null) {
            errorView.setOnClickListener(v -> listener.onErrorClick());
        }
    }

    public void setOnErrorListener(ErrorClickListener listener) {
        // errorClickListener is a field not declared in this class. It is stored here as well as
        // bound to the current error view.
        errorClickListener = listener;
        bindErrorClick(listener);
    }

    public void setLoadingState(LoadingState state) {
        this.loadingState = state;
        applyLoadingState(state);
    }

    public LoadingState getLoadingState() {
        return this.loadingState;
    }

    public LoadType getLoadingType() {
        return loadingType;
    }

    protected void applyLoadingState(LoadingState state) {
        switch (state) {
            // Loading is grouped with the states that hide everything, because the loading view is
            // shown only through setLoadType.
            case Loading:
            case NoMore:
            case None:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                break;
            case Error:
                hideLoadingView();
                hideEmptyView();
                showErrorView();
                break;
            case Empty:
                hideLoadingView();
                showEmptyView();
                hideErrorView();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Any refresh or load-more in progress is ended, and the loading view hidden, before the
        // new state is stored.
        resetViews();
        setLoadingState(LoadingState.Loading);
    }

    @Override
    public void showNoMore() {
        resetViews();
        setLoadingState(LoadingState.NoMore);
    }

    @Override
    public void showError() {
        resetViews();
        setLoadingState(LoadingState.Error);
    }

    @Override
    public void showEmpty() {
        resetViews();
        setLoadingState(LoadingState.Empty);
    }

    @Override
    public void setLoadType(LoadType type) {
        loadingType = type;
        // For example, More gives Loading, while Get and Refresh give None. None hides all
        // overlays, including the loading view, so the Get check must come after this call or the
        // loading view would be hidden again.
        setLoadingState(type == LoadType.More ? LoadingState.Loading : LoadingState.None);
        if (type == LoadType.Get) {
            showLoadingView();
        }
    }

    protected void resetViews() {
        // This comes before the new state is set. That way the refresh header and load-more footer
        // settle whatever state follows.
        finishRefresh();

        finishLoadMore();

        hideLoadingView();
    }

    protected synchronized void showLoadingView() {
        // The visibility check means onLoadingViewShow fires only when the view actually changes
        // from hidden to visible. Repeated calls do nothing.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            onLoadingViewShow();
        }
    }

    protected synchronized void hideLoadingView() {
        // The same guard applies for hiding: onLoadingViewHide fires only on a real change to
        // GONE.
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
            onLoadingViewHide();
        }
    }

    /**
     * Subclass hook. By default it only logs.
     */
    protected void onLoadingViewShow() {
        Log.d("PlusFrameLayout", "onLoadingViewShow");
    }

    protected void onLoadingViewHide() {
        Log.d("PlusFrameLayout", "onLoadingViewHide");
    }

    protected synchronized void showErrorView() {
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected synchronized void hideErrorView() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected synchronized void showEmptyView() {
        if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected synchronized void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
