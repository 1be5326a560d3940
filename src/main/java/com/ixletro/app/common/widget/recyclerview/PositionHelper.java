/*
 * Reports the first or last item position a RecyclerView shows, working the same way for grid,
 * linear and staggered-grid layout managers. Each lookup asks the layout manager for both the
 * partly visible and the fully visible position, then a flag picks the larger or the smaller of
 * the two; the one-argument forms pass true, so they take the larger.
 */
package com.ixletro.app.common.widget.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PositionHelper {
    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        return getFirstVisiblePosition(recyclerView, true);
    }

    /**
     * With max true, partly 3 and fully 4 gives 4, and partly 3 with fully -1 (the value the
     * layout managers give when no item fits entirely) gives 3. With max false, a fully visible -1
     * is first replaced by the partly visible value, so the same inputs give 3 and 3 rather than
     * -1.
     */
    public static int getFirstVisiblePosition(RecyclerView recyclerView, boolean max) {
        // Both stay 0 when the layout manager is none of the three handled types, so the result is
        // then 0.
        int firstPartialVisiblePosition = 0, firstTotalVisiblePosition = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            firstPartialVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            firstTotalVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstPartialVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            firstTotalVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Staggered grids report one position per span; only the first span's entry, index 0,
            // is used.
            firstPartialVisiblePosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            firstTotalVisiblePosition = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        }
        return max ? Math.max(firstPartialVisiblePosition, firstTotalVisiblePosition) :
                Math.min(firstPartialVisiblePosition, firstTotalVisiblePosition==-1?firstPartialVisiblePosition:firstTotalVisiblePosition);
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        return getLastVisiblePosition(recyclerView, true);
    }

    /**
     * Mirrors the first-position lookup at the far end: with max true, partly 9 and fully 8 gives
     * 9, and with max false it gives 8, while a fully visible -1 is returned as it is under max
     * false.
     */
    public static int getLastVisiblePosition(RecyclerView recyclerView, boolean max) {
        int lastCompletelyVisibleItemPosition = 0, lastVisibleItemPosition = 0;

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            lastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItemPosition = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
            lastCompletelyVisibleItemPosition = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
        }
        return max ? Math.max(lastVisibleItemPosition, lastCompletelyVisibleItemPosition) : Math.min(lastVisibleItemPosition, lastCompletelyVisibleItemPosition);
    }
}
