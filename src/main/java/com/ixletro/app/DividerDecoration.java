/*
 * A RecyclerView decoration that leaves a gap before every item except the first. It can also add
 * a header gap before the first item and a footer gap after the last. getItemOffsets reserves the
 * space. onDrawOver paints a solid colour band in each gap, but only when a divider colour was
 * given. The orientation field decides both the offset sides and the band geometry.
 */
package com.ixletro.app;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public enum Orientation {
        Horizontal,
        Vertical,
    }

    /**
     * Stays null when the colour is -1. Then onDrawOver paints nothing, yet getItemOffsets still
     * reserves the dividerSize gaps.
     */
    private ColorDrawable divider;
    private int dividerSize;
    /**
     * onDraw fills the whole canvas with this only when the value is positive.
     */
    private int backgroundColor = -1;
    private Orientation orientation = Orientation.Vertical;
    /**
     * Header and footer gaps count only when positive, and they apply to the first and last
     * adapter positions.
     */
    private int headerSize;
    private int footerSize;

    /**
     * Each shorter constructor passes defaults on: Vertical orientation, colour -1, and header and
     * footer 0. They all end in the five-argument constructor.
     */
    public DividerDecoration(int dividerSize) {
        this(dividerSize, Orientation.Vertical);
    }

    public DividerDecoration(int dividerSize, Orientation orientation) {
        this(dividerSize, orientation, -1);
    }

    public DividerDecoration(int dividerSize, Orientation orientation, int dividerColor) {
        this(dividerSize, orientation, dividerColor, 0, 0);
    }

    public DividerDecoration(int dividerSize, int headerSize, int footerSize) {
        this(dividerSize, Orientation.Vertical, headerSize, footerSize);
    }

    public DividerDecoration(int dividerSize, Orientation orientation, int headerSize, int footerSize) {
        this(dividerSize, orientation, -1, headerSize, footerSize);
    }

    /**
     * -1 is the "no colour" sentinel, although as an ARGB int it is also opaque white. Any other
     * value creates the drawable.
     */
    public DividerDecoration(int dividerSize, Orientation orientation, int dividerColor, int headerSize, int footerSize) {
        this.dividerSize = dividerSize;
        this.orientation = orientation;
        this.headerSize = headerSize;
        this.footerSize = footerSize;
        if (dividerColor != -1) {
            this.divider = new ColorDrawable(dividerColor);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (backgroundColor > 0) {
            c.drawColor(backgroundColor);
        }
    }

    /**
     * Drawing here happens after the children are drawn, so the bands are painted on top of the
     * item views.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (divider == null) {
            return;
        }
        // Vertical bands cover the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Vertical: each band sits just below a child and fills the dividerSize gap reserved above the
            // next item. Example: bottom 200, bottomMargin 0 and dividerSize 2 draw y 200 to 202.
            // Horizontal: each band is a vertical strip in the dividerSize gap left of a child.
            if (orientation == Orientation.Horizontal) {
                // Example: a child at left 300 with leftMargin 0 and dividerSize 2 gets a band
                // from x 298 to 300. The band spans the parent's height inside its top and bottom
                // padding.
                final int bandRight = child.getLeft() - params.leftMargin;
                divider.setBounds(bandRight - dividerSize, parent.getPaddingTop(), bandRight,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    /**
     * Vertical puts the gap on the top edge and Horizontal on the left, so the gap always comes
     * before the item.
     */
    private void applyOffset(Rect outRect, int value){
        switch (orientation){
            case Vertical:
                outRect.top = value;
                break;
            case Horizontal:
                outRect.left = value;
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        if (headerSize > 0 && index == 0){
            applyOffset(outRect, headerSize);
        }
        // The first item never gets a divider gap, so each band sits between two items.
        if (index != 0){
            applyOffset(outRect, dividerSize);
        }
        // In a one-item list the first item is also the last, so it gets both the header and the
        // footer offset.
        if (footerSize > 0 && index == parent.getAdapter().getItemCount() - 1){
            switch (orientation){
                case Vertical:
                    outRect.bottom = footerSize;
                    break;
                case Horizontal:
                    outRect.right = footerSize;
                    break;
            }
        }
    }
}
