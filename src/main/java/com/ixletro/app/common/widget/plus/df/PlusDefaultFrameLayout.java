/*
 * Lays overlay views over a content view, switches among them by load state, and turns a downward
 * drag at the content's top into a refresh. At construction init adds the content view first and
 * then the four overlays the subclass builds, all hidden. When createContentView returns null, the
 * content is the first XML child instead. showContent, showEmpty, showError and setLoadType all
 * pass through show, which ends a visible refresh, hides the loading view and leaves at most one
 * of the empty and error views visible. onInterceptTouchEvent takes over the gesture once a pull
 * starts, and onTouchEvent then drives the header.
 */
package com.ixletro.app.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ixletro.app.common.widget.plus.ErrorClickListener;
import com.ixletro.app.common.widget.plus.LoadType;
import com.ixletro.app.common.widget.plus.PlusRefreshHeader;
import com.ixletro.app.common.widget.plus.RefreshListener;

/**
 * Refresh frame: the subclass builds the header, loading, empty and error views; they lie over the
 * content (the first child), one shown per load state. Pulling down at the content's top shows the
 * header and, past its height, calls the refresh listener.
 */
public abstract class PlusDefaultFrameLayout extends FrameLayout {
    /**
     * Null when the subclass builds no header, which disables pulling through canPull.
     */
    private View headerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private RefreshListener refreshListener;
    private ErrorClickListener errorClickListener;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float downY;
    private boolean pulling;

    public PlusDefaultFrameLayout(Context context) {
        super(context);
        init();
    }

    public PlusDefaultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlusDefaultFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor, so a subclass's createContentView and create*View overrides
     * execute before that subclass's own field initializers; a field those overrides assign must
     * not have an initializer, or the initializer would overwrite it.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = createContentView();
        // Added first so it lies under every overlay and is the first child getContentView finds.
        if (content != null) addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        headerView = addOverlay(createHeaderView(inflater), LayoutParams.WRAP_CONTENT, Gravity.TOP);
        loadingView = addOverlay(createLoadingView(inflater), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        emptyView = addOverlay(createEmptyView(inflater), LayoutParams.MATCH_PARENT, Gravity.CENTER);
        errorView = addOverlay(createErrorView(inflater), LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    /**
     * Hides the view and adds it at full width with the given height and gravity; a null view is
     * skipped and null is returned, which the rest of the class reads as no such overlay.
     */
    private View addOverlay(View view, int height, int gravity) {
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        }
        return view;
    }

    @Override
    protected void onFinishInflate() {
        // Lets FrameLayout attach the XML children before the overlays are reordered above them.
        super.onFinishInflate();
        // Children from XML come after the overlays: bring the overlays back on top.
        for (View v : new View[]{headerView, loadingView, emptyView, errorView}) {
            if (v != null && v.getParent() == this) bringChildToFront(v);
        }
    }

    /** The view the overlays lie on when the frame builds its own (null: the XML child). */
    protected View createContentView() {
        return null;
    }

    /**
     * Returns the first child that is none of the four overlays, so it finds the XML child even
     * after onFinishInflate reorders the children; it returns null when only overlays exist.
     */
    protected View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != headerView && v != loadingView && v != emptyView && v != errorView) return v;
        }
        return null;
    }

    protected abstract View createHeaderView(LayoutInflater inflater);

    protected abstract View createLoadingView(LayoutInflater inflater);

    protected abstract View createEmptyView(LayoutInflater inflater);

    protected abstract View createErrorView(LayoutInflater inflater);

    protected void bindErrorListener(ErrorClickListener listener) {
        // The lambda captures the listener passed in, not the field, so a replaced error view has
        // to be bound again.
        if (errorView != null) errorView.setOnClickListener(v -> listener.onErrorClick());
    }

    public void setOnErrorListener(ErrorClickListener listener) {
        errorClickListener = listener;
        bindErrorListener(listener);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public View getErrorView() {
        return errorView;
    }

    /** Replaces the error view (hidden until showError). */
    public void setErrorView(View view) {
        if (errorView != null) removeView(errorView);
        errorView = addOverlay(view, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Binds the stored listener again, because the new view does not inherit the old view's
        // click handler.
        if (errorClickListener != null) bindErrorListener(errorClickListener);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Get: the first load shows the loading view; Refresh and More keep the content. */
    public void setLoadType(LoadType type) {
        // Only Get changes anything: show(null) clears the empty and error views and any refresh
        // header, then the loading view is shown again.
        if (type == LoadType.Get) {
            show(null);
            if (loadingView != null) loadingView.setVisibility(VISIBLE);
        }
    }

    protected void showLoading() {
        if (loadingView != null) loadingView.setVisibility(VISIBLE);
    }

    protected void hideLoading() {
        if (loadingView != null) loadingView.setVisibility(GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Ends a refresh, hides the loading view and shows only the given overlay (or none). */
    protected void show(View overlay) {
        // hideLoading runs here, so a caller that wants the loading view visible, as
        // PlusRecyclerView.showLoading does, must show it after this returns.
        finishRefresh();
        hideLoading();
        if (emptyView != null) emptyView.setVisibility(overlay == emptyView ? VISIBLE : GONE);
        if (errorView != null) errorView.setVisibility(overlay == errorView ? VISIBLE : GONE);
    }

    protected void finishRefresh() {
        // The visibility check means onRefreshComplete fires once per shown header, not on every
        // state change.
        if (headerView != null && headerView.getVisibility() == VISIBLE) {
            headerView.setVisibility(GONE);
            if (headerView instanceof PlusRefreshHeader) ((PlusRefreshHeader) headerView).onRefreshComplete();
        }
    }

    private boolean canPull() {
        View content = getContentView();
        // A pull needs refresh enabled, a listener, a header, and content that cannot scroll
        // further up; when there is no content view, the top counts as reached.
        return refreshEnabled && refreshListener != null && headerView != null
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each gesture starts fresh: downY anchors the later distances and pulling is reset.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Only downward movement beyond the system touch slop counts, so taps and small
            // jitters still reach the children.
            pulling = true;
        }
        // Returning true takes the rest of the gesture away from the children and routes it to
        // onTouchEvent.
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no pull is under way, touches get FrameLayout's default handling.
        if (!pulling) return super.onTouchEvent(ev);
        // Progress is the drag distance over twice the header height: with a 100px header, a 150px
        // drag gives 0.75 and a 200px drag gives 1.0. Math.max keeps the divisor at least 1 while
        // the header is unmeasured, so then a drag of one pixel already reaches 1.
        float percent = (ev.getY() - downY) / Math.max(1, headerView.getHeight() * 2);
        PlusRefreshHeader header = headerView instanceof PlusRefreshHeader ? (PlusRefreshHeader) headerView : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            headerView.setVisibility(VISIBLE);
            // The header gets progress capped at 1, while the uncapped percent decides what
            // happens on release.
            if (header != null) header.onPullProgress(Math.min(1f, percent));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // Only a lift at full progress refreshes, and CANCEL always resets. After a refresh
            // starts, the header stays visible until show or finishRefresh hides it.
            if (percent >= 1f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                if (header != null) header.onRefreshRelease();
                refreshListener.onRefresh();
            } else {
                headerView.setVisibility(GONE);
                if (header != null) header.onRefreshReset();
            }
        }
        return true;
    }
}
