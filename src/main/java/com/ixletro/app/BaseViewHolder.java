/*
 * Base RecyclerView holder that looks up its child views once, at construction, and later fills
 * them from one item of type T through bindData.
 */
package com.ixletro.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bindData(T t);

    protected abstract void bindViews(View itemView);

    /**
     * bindViews runs inside the super constructor chain, before the subclass's own field
     * initializers, so a field given an initializer would overwrite what bindViews stored in it.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

}
