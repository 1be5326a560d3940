/*
 * Base RecyclerView holder for banner items: passes the item view to super and starts an empty
 * view cache.
 */
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class O00000Oo<T> extends RecyclerView.ViewHolder {

    private SparseArray<View> O000000o;//存储 item 中的 View

    public O00000Oo(View itemView) {
        super(itemView);
        O000000o = new SparseArray<>();

    }
}
