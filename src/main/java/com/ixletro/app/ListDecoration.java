package com.ixletro.app;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Group headers for a list: the row at each index where isNewGroup is true gets a header band of
 * getHeaderHeight above it (plus getGroupSpacing before every group but the first), drawn by
 * drawHeader. The band ends at drawY, the row's top.
 */
public abstract class ListDecoration<T> extends RecyclerView.ItemDecoration {
    protected List<T> items;

    public ListDecoration(List<T> items) {
        this.items = items;
    }

    protected abstract boolean isNewGroup(int index);

    protected abstract int getHeaderHeight();

    protected abstract int getGroupSpacing();

    protected abstract void drawHeader(Canvas c, RecyclerView parent, RecyclerView.State state, int position,
                                       int drawX, int drawY, int drawRight, int drawBottom);

    private boolean hasHeader(int position) {
        return position >= 0 && position < items.size() && isNewGroup(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader(position)) {
            outRect.top = getHeaderHeight() + (position > 0 ? getGroupSpacing() : 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasHeader(position)) {
                int top = child.getTop();
                drawHeader(c, parent, state, position, left, top, right, top);
            }
        }
    }
}
