/*
 * Base view holder that keeps the Context of its root view and the item last handed to it by the
 * adapter, which calls setData before the subclass's bind.
 */
package com.ixletro.app.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private Context context;
    private T data;

    public BaseViewHolder(View rootView) {
        super(rootView);
        context=rootView.getContext();
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Callers name the holder's context and item this way too.
     */
    public Context getContext2() {
        return context;
    }

    public T getItemObject() {
        return data;
    }
    /**
     * data may be null, as for header and footer rows or an empty list.
     */
    public abstract void bind(int position, T data);
}
