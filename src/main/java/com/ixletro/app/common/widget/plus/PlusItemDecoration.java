/*
 * An item decoration that adds a gap only before the first row or after the last row, measured
 * along the layout's scroll axis. fromStart chooses which of the two, and the layout's reverse
 * flag flips which side of the item gets the gap. Span count, orientation and reverse are read
 * from the layout manager when the decoration is built and when refreshLayoutInfo is called. They
 * are not tracked otherwise. setMainSpacing stores into crossSpacing, which becomes the top or
 * bottom gap for vertical layouts. setCrossSpacing stores into mainSpacing, which becomes the left
 * or right gap for horizontal layouts.
 */
package com.ixletro.app.common.widget.plus;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PlusItemDecoration extends RecyclerView.ItemDecoration {
    RecyclerView.LayoutManager layoutManager;
    /**
     * Defaults to 1 and keeps its last value when the layout manager is of a type
     * refreshLayoutInfo does not recognize.
     */
    private int spanCount = 1;
    private boolean fromStart = true;
    private boolean reverseLayout;
    private boolean vertical;

    private int crossSpacing;
    private int mainSpacing;

    PlusItemDecoration(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        refreshLayoutInfo();
    }

    public PlusItemDecoration setMainSpacing(int spacing) {
        this.crossSpacing = spacing;
        return this;
    }

    public PlusItemDecoration setCrossSpacing(int spacing) {
        this.mainSpacing = spacing;
        return this;
    }

    PlusItemDecoration setFromStart(boolean fromStart) {
        this.fromStart = fromStart;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        boolean edge = false;
        if (fromStart) {
            // With spanCount 3, positions 0, 1 and 2 form the first row and get the gap.
            edge = parent.getChildLayoutPosition(view) < spanCount;
        } else {
            // With 10 items and spanCount 3, 10 % 3 = 1, so only position 9 counts as the last
            // row. With 9 items the remainder is 0, so lastRow is 3 and positions 6 to 8 qualify.
            int lastRow = 1;
            int itemCount = layoutManager.getItemCount();
            if (itemCount > 0 && spanCount > 1) {
                lastRow = spanCount;
                int last = itemCount % spanCount;
                if (last != 0) {
                    lastRow = last;
                }
            }
            edge = parent.getChildLayoutPosition(view) >= (itemCount - lastRow);
        }
        // A vertical list gets only a top or bottom gap, and a horizontal list gets only a left or
        // right gap. The other offset stays 0.
        int mainOffset = edge && vertical ? crossSpacing : 0;
        int crossOffset = edge && !vertical ? mainSpacing : 0;

        if (fromStart) {
            // In a reversed layout the start is at the bottom or right, so the leading gap moves
            // to that side.
            if (reverseLayout) {
                outRect.bottom = mainOffset;
                outRect.right = crossOffset;
            } else {
                outRect.top = mainOffset;
                outRect.left = crossOffset;
            }
        } else {
            if (reverseLayout) {
                outRect.top = mainOffset;
                outRect.left = crossOffset;
            } else {
                outRect.bottom = mainOffset;
                outRect.right = crossOffset;
            }
        }
    }

    public void refreshLayoutInfo() {
        // GridLayoutManager is tested before LinearLayoutManager because it extends
        // LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            spanCount = manager.getSpanCount();
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            spanCount = 1;
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            spanCount = manager.getSpanCount();
            reverseLayout = manager.getReverseLayout();
            vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        }
    }
}
