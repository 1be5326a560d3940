/*
 * FrameLayout whose header and footer views are assigned by subclasses. finishRefresh and
 * finishLoadMore hide them with GONE and do nothing while the view is null.
 */
package com.ixletro.app.common.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Base of PlusFrameLayout: a frame with an optional refresh header and load-more footer, which
 * finishRefresh and finishLoadMore hide again.
 */
public class PlusRefreshLayout extends FrameLayout {
    /**
     * Set by subclasses; while it is null, finishRefresh has nothing to hide.
     */
    protected View headerView;
    protected View footerView;
    protected ErrorClickListener errorClickListener;
    private boolean refreshEnabled;

    public PlusRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * Hiding is all it does: a hidden header stays attached, and a later show is the subclass's
     * job.
     */
    public void finishRefresh() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }
}
