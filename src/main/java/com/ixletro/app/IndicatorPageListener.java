/*
 * Highlights the indicator dot of the selected banner page and forwards every callback to an
 * optional chained OnPageChangeListener.
 */
package com.ixletro.app;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class IndicatorPageListener implements OnPageChangeListener {
    private ArrayList<ImageView> indicators;
    private OnPageChangeListener pageListener;
    /**
     * Index 0 is the image for unselected dots and index 1 the image for the selected dot, so the
     * array needs at least two entries.
     */
    private int[] indicatorResIds;

    public IndicatorPageListener(ArrayList<ImageView> indicators, int[] indicatorResIds) {
        this.indicators = indicators;
        this.indicatorResIds = indicatorResIds;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (pageListener != null) {
            pageListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pageListener != null) {
            pageListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onPageSelected(int currentPage) {
        // currentPage must be a valid index into indicators. The selected dot gets
        // indicatorResIds[1] and every other dot gets indicatorResIds[0]; with 3 dots and page 1,
        // dots 0 and 2 are cleared.
        for (int index = 0; index < indicators.size(); index++) {
            indicators.get(currentPage).setImageResource(indicatorResIds[1]);
            if (currentPage != index) {
                indicators.get(index).setImageResource(indicatorResIds[0]);
            }
        }
        // The chained listener is notified after the dots are updated.
        if (pageListener != null) {
            pageListener.onPageSelected(currentPage);
        }
    }

    public void setPageListener(OnPageChangeListener onPageChangeListener) {
        this.pageListener = onPageChangeListener;
    }
}
