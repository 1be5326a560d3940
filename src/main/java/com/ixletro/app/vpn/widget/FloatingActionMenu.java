/*
 * Extends the library floating action menu so that an optional OnMenuToggleListener hears true
 * after each open(boolean) and false after each close(boolean), once the base class call has
 * returned.
 */
package com.ixletro.app.vpn.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {

    private OnMenuToggleListener toggleListener;

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setOnMenuTogglingListener(OnMenuToggleListener listener) {
        this.toggleListener = listener;
    }

    @Override
    public void open(boolean animate) {
        super.open(animate);

        if (toggleListener != null) {
            toggleListener.onMenuToggled(true);
        }
    }

    @Override
    public void close(boolean animate) {
        super.close(animate);

        if (toggleListener != null) {
            toggleListener.onMenuToggled(false);
        }
    }

    public interface OnMenuToggleListener {

        void onMenuToggled(boolean isOpened);
    }
}
