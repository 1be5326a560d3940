package com.ixletro.app.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs, one child view each, of which one is selected; tells a listener when a tab's
 * selection changes.
 */
public abstract class TabViewBase extends LinearLayout {

    public interface OnSelectorChangedListener {
        void onSelectorChanged(int position, View view, boolean selected);
    }

    private OnSelectorChangedListener listener;
    private int currentTab = -1;

    public TabViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectorChangedListener(OnSelectorChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab at position; the listener hears of it only when notify is true. */
    public void setCurrentTab(int position, boolean notify) {
        if (position == currentTab || position < 0 || position >= getChildCount()) {
            return;
        }
        int old = currentTab;
        currentTab = position;
        if (old >= 0) {
            onTabSelected(getChildAt(old), false);
            if (notify && listener != null) {
                listener.onSelectorChanged(old, getChildAt(old), false);
            }
        }
        onTabSelected(getChildAt(position), true);
        if (notify && listener != null) {
            listener.onSelectorChanged(position, getChildAt(position), true);
        }
    }

    /** Shows a tab as selected or not. */
    protected abstract void onTabSelected(View tab, boolean selected);
}
