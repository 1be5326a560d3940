/*
 * A FrameLayout that serves as a load-more indicator for a RecyclerView. attachRecyclerView adds a
 * PlusItemDecoration that reserves a gap the size of this view, margins included, before the first
 * row or after the last row. It also adds scroll and child-detach listeners that keep the
 * indicator's visibility and translation in step with the list. The indicator is VISIBLE only
 * while the adapter has data and the list shows its chosen edge; otherwise it is INVISIBLE. The
 * loadMoreListener fires when the indicator goes from hidden to shown, and then not again until
 * resetLoadReady is called.
 */
package com.ixletro.app.common.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter;

import java.util.Arrays;

public class PlusRecyclerDecorationView extends FrameLayout {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * True puts the indicator and its gap at the start of the list; false puts them at the end.
     */
    private boolean loadFromTop = true;
    private boolean loadEnabled = true;
    /**
     * Cleared when the listener fires. Only resetLoadReady sets it again, so each load is reported
     * once until the caller acknowledges it.
     */
    private boolean loadReady = true;
    /**
     * Set on every hide and cleared on every fire. It starts false, so the indicator must be
     * hidden at least once before the first load-more can fire.
     */
    private boolean loadMoreArmed;

    private PlusItemDecoration spacingDecoration;
    /**
     * Set only in attachRecyclerView, so onLayout never touches recyclerView before one is
     * attached.
     */
    private boolean decorationReady;

    private LoadMoreListener loadMoreListener;

    private boolean vertical;
    private boolean reverseLayout;

    public PlusRecyclerDecorationView(@NonNull Context context) {
        super(context);
    }

    public PlusRecyclerDecorationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusRecyclerDecorationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void resetLoadReady() {
        loadReady = true;
    }

    public void attachRecyclerView(final RecyclerView recyclerView, boolean fromTop) {
        // The layout manager must be set on the RecyclerView before it is attached here. The
        // decoration and orientation are read from it.
        if (recyclerView.getLayoutManager() == null) {
            throw new IllegalStateException("no LayoutManager.");
        }

        loadFromTop = fromTop;

        // Unhooks the decoration and both listeners from a previously attached RecyclerView.
        if (this.recyclerView != null) {
            if (spacingDecoration != null) {
                this.recyclerView.removeItemDecoration(spacingDecoration);
            }
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        }

        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();

        updateOrientation();

        decorationReady = true;
        if (spacingDecoration != null) {
            this.recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new PlusItemDecoration(layoutManager).setFromStart(fromTop);
        this.recyclerView.addItemDecoration(spacingDecoration);
        // Before the first layout, width and height are 0. In that case the gap sizes are applied
        // later by onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            int[] dimen = measureWithMargins();
            spacingDecoration.setCrossSpacing(dimen[0]).setMainSpacing(dimen[1]);
            this.recyclerView.invalidateItemDecorations();
        }

        // Removing before adding keeps the listeners from being registered twice when the same
        // RecyclerView is attached again.
        this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView.addOnScrollListener(scrollListener);

        this.recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        this.recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateLoadMoreVisibility();
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
            // Posting defers the work until the current layout pass has finished. Visibility is
            // then recomputed against the updated set of children.
            post(() -> {
                // can't invalidate decorations while computing a layout
                if (!recyclerView.isComputingLayout()) {
                    recyclerView.invalidateItemDecorations();
                }
                updateLoadMoreVisibility();
            });
        }
    };

    private void updateOrientation() {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // measure 完成后，获得正确高度，再更新 decoration
        if (changed && decorationReady) {
            // recyclerView is non-null here because decorationReady is set only after one is
            // attached.
            if (spacingDecoration != null) {
                int[] dimen = measureWithMargins();
                spacingDecoration.setCrossSpacing(dimen[0]).setMainSpacing(dimen[1]);
                recyclerView.invalidateItemDecorations();
            }
            updateLoadMoreVisibility();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private int[] measureWithMargins() {
        // For example, a height of 120 with top and bottom margins of 8 gives a vertical gap of
        // 136. The method also writes both sizes into the decoration itself, so spacingDecoration
        // must be non-null.
        int horizontalMargins = 0;
        int verticalMargins = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            verticalMargins = params.topMargin + params.bottomMargin;
            horizontalMargins = params.leftMargin + params.rightMargin;
        }
        verticalMargins += getHeight();
        horizontalMargins += getWidth();
        spacingDecoration.setMainSpacing(verticalMargins).setCrossSpacing(horizontalMargins);

        return new int[]{horizontalMargins, verticalMargins};
    }

    private void updateLoadMoreVisibility() {
        if (loadFromTop) {
            // For example, with loadFromTop true, a list whose first visible position is 0 and
            // whose adapter has data shows the indicator.
            boolean visible = hasItems() && isAtStart();
            setIndicatorVisible(visible);
        } else {
            boolean visible = hasItems() && isAtEnd();
            setIndicatorVisible(visible);
        }
    }

    private void setIndicatorVisible(boolean visible) {
        // instead of View.GONE, hold indicator view size for decoration position.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            // trigger when showing
            if (loadEnabled && loadReady && loadMoreArmed && loadMoreListener != null) {
                // For example, scrolling the edge out of view arms the trigger. Scrolling it back
                // fires onLoadMore once and blocks further calls until resetLoadReady.
                loadMoreArmed = false;
                loadReady = false;
                loadMoreListener.onLoadMore();
            }
            int translation = getTranslation();
            if (vertical) {
                setTranslationY(translation);
            } else {
                setTranslationX(translation);
            }
        } else {
            loadMoreArmed = true;
        }
    }

    private int getTranslation() {
        // From the top in a normal layout this uses the scroll offset alone. From the bottom in a
        // normal layout it uses range minus size minus offset. The reverse flag swaps the two.
        return loadFromTop ? computeOffset(!reverseLayout) : computeOffset(reverseLayout);
    }

    private int computeOffset(boolean end) {
        // For example, a scroll range of 2000, a size of 100 and an offset of 1200 give a
        // translation of 700. In the other branch, an offset of 1200 gives -1200.
        if (!end) {
            int offset = getScrollOffset();
            return getScrollRange() - getSize() - offset;
        } else {
            return -getScrollOffset();
        }
    }

    private boolean hasItems() {
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        // For a HeaderAdapter, getDataCount is counted instead of getItemCount.
        int loadingCount = recyclerView.getAdapter() instanceof HeaderAdapter ? (
                (HeaderAdapter) recyclerView.getAdapter()).getDataCount() : recyclerView.getAdapter().getItemCount();
        return loadingCount > 0;
    }

    private int getScrollOffset() {
        return vertical ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
    }

    private int getSize() {
        return vertical ? getHeight() : getWidth();
    }

    private int getScrollRange() {
        return vertical ? recyclerView.computeVerticalScrollRange() : recyclerView.computeHorizontalScrollRange();
    }

    private boolean isAtStart() {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // visible, which reads as not at start.
            return manager.findFirstVisibleItemPosition() == 0;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            return manager.findFirstVisibleItemPosition() == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the manager allocate the array, with one entry per span. After
            // sorting, the smallest visible position is first.
            int[] position = manager.findFirstVisibleItemPositions(null);
            Arrays.sort(position);

            return position[0] == 0 ? true : false;
        }
        // unsupported LayoutManager
        return false;
    }

    private boolean isAtEnd() {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            return manager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            return manager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // staggered 排序不一样，因为 item 高度不同
            int[] position = manager.findLastVisibleItemPositions(null);
            // 6,7,5,8,10
            Arrays.sort(position);

            // After sorting, the entry at spanCount - 1 is the largest. For example, 6,7,5,8,10
            // sorts to 5,6,7,8,10; with 5 spans and 11 items, 10 >= 10, so the list is at its end.
            return position[manager.getSpanCount() - 1] >= layoutManager.getItemCount() - 1 ? true : false;
        }
        // unsupported LayoutManager
        return false;
    }
}
