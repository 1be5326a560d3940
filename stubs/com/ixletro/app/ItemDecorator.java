// Stand-in piece of ConvenientBanner (com.bigkoo.convenientbanner, not served) that the tree's
// LoopAdapter names in this package: sizes each page to the full width of the pager.
package com.ixletro.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorator {

    /** A new page fills the pager's width. */
    public void onCreateItem(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(params);
    }

    /** Pages sit edge to edge: nothing to change per position. */
    public void onBindItem(View itemView, int position, int itemCount) {
    }
}
