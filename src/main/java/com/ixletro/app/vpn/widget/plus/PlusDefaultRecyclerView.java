/*
 * Gives the shared default recycler view this app's pull header and its loading, empty and error
 * page layouts. Like the frame layout variant, it keeps the error page's refresh button so that a
 * later bindErrorListener call can wire the retry click. It also shows and hides the loading view
 * itself on top of the base behaviour, and it makes showLoading public.
 */
package com.ixletro.app.vpn.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixletro.app.R;
import com.ixletro.app.common.widget.plus.ErrorClickListener;

public class PlusDefaultRecyclerView extends com.ixletro.app.common.widget.plus.df.PlusDefaultRecyclerView {
    @Override
    protected View createHeaderView(LayoutInflater inflater) {
        return new PlusRefreshHeaderView(getContext());
    }

    @Override
    protected View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.plus_page_loading,this,false);
    }

    @Override
    protected View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.plus_page_empty,this,false);
    }

    View errorRefreshButton;
    @Override
    protected View createErrorView(LayoutInflater inflater) {
        View view =  inflater.inflate(R.layout.plus_page_error,this,false);
        // The button is looked up once, when the error page is inflated, and bindErrorListener
        // relies on this field being set first.
        errorRefreshButton = view.findViewById(R.id.btnRefresh);

        return view;
    }

    public PlusDefaultRecyclerView(Context context) {
        // The one- and two-argument constructors chain through this(...) with null attrs and
        // defStyle 0, so every construction ends in the three-argument super call.
        this(context, null);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindErrorListener(ErrorClickListener listener){
        // A null button, meaning no error view has been built yet, causes the listener to be
        // dropped with no error.
        if(errorRefreshButton!=null){
            errorRefreshButton.setOnClickListener(v -> notifyErrorClick(listener ,v));
        }
    }

    private static void notifyErrorClick(ErrorClickListener listener, View v){
        listener.onErrorClick();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // After the base class handles the loading state, the loading view is forced visible here.
        // hideLoading does the reverse by setting it GONE, so it takes no layout space.
        // getLoadingView must not return null at either point.
        getLoadingView().setVisibility(VISIBLE);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        getLoadingView().setVisibility(GONE);
    }
}
