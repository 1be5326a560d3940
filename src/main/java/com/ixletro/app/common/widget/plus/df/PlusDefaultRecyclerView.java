/*
 * Abstract layer over PlusRecyclerView that adds no behaviour: its three constructors go straight
 * to the parent's, and subclasses still supply the header, loading, empty and error views.
 */
package com.ixletro.app.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list frame the app's vpn.widget.plus.PlusDefaultRecyclerView fills with its page views.
 */
public abstract class PlusDefaultRecyclerView extends PlusRecyclerView {
    public PlusDefaultRecyclerView(Context context) {
        super(context);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
