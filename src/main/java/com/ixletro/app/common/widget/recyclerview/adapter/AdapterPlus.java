/*
 * Base RecyclerView adapter that keeps a list of items of type T and routes creation and binding
 * to BaseViewHolder subclasses. RecyclerView calls onCreateViewHolder, which reaches the abstract
 * createViewHolder with an inflater from the adapter's context, and onBindViewHolder, which stores
 * the item in the holder and then calls its bind. The list-editing methods change the held list
 * and post the matching change notification, either a targeted one or a full refresh.
 */
package com.ixletro.app.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterPlus<T> extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference: the list given to the constructor is the one edited and counted, so
     * outside changes to it show up without any notification.
     */
    private List<T> items;

    public AdapterPlus(Context mContext) {
        this(mContext, new ArrayList<T>());
    }

    public AdapterPlus(Context mContext, List<T> items) {
        context = mContext;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType, LayoutInflater.from(getContext()));
    }

    public abstract BaseViewHolder<T> createViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast requires every holder from createViewHolder to be a
        // BaseViewHolder<T>.
        bindViewHolder((BaseViewHolder<T>) holder, position);
    }

    public void bindViewHolder(BaseViewHolder<T> holder, int adapterPosition) {
        if (items != null && items.size() > 0) {
            holder.setData(items.get(adapterPosition));
            holder.bind(adapterPosition, items.get(adapterPosition));
        } else {
            holder.bind(adapterPosition,null);
        }

    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }


    protected View inflateView(int variable, ViewGroup parent, LayoutInflater layoutInflater) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        return layoutInflater.inflate(variable, parent, false);
    }

    protected View inflateView(int variable, ViewGroup parent) {
        return inflateView(variable, parent, LayoutInflater.from(getContext()));
    }

    /**
     * Subclasses call inflateView this way too.
     */
    protected View createView(int variable, ViewGroup parent) {
        return inflateView(variable, parent);
    }

    public Context getContext2() {
        return getContext();
    }

    /**
     * Whether an item already in the list may be added again.
     */
    public boolean allowsDuplicates() {
        return true;
    }

    /**
     * Logs the index, then returns without change when duplicates are disallowed and an equal item
     * is present; addItems makes no such check. isScroll true posts an insert for just that row,
     * false a full refresh.
     */
    public void addItem(int index, T item, boolean isScroll) {
        Logger.logErrorArgs("AdapterPlus", new Object[]{"insert position " + index});
        if (!allowsDuplicates() && items.contains(item)) {
            return;
        }
        items.add(index, item);
        if (isScroll) {
            notifyItemInserted(index);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addItem(int index, T item) {
        addItem(index, item, true);
    }

    public void addItem(T item, boolean isScroll) {
        addItem(getItemCount(), item, isScroll);
    }

    public void addItem(T item) {
        addItem(item, true);
    }

    public void addItems(int index, List<T> list, boolean isScroll) {
        if (list == null) {
            return;
        }

        if (items.addAll(index, list)) {
            if (isScroll) {
                notifyItemRangeInserted(index, list.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void addItems(List<T> list, boolean isScroll) {
        addItems(getItemCount(), list, isScroll);
    }

    public void addItems(int index, List<T> list) {
        addItems(index, list, true);
    }

    public void addItems(List<T> list) {
        // Unlike the two-argument form, which appends, this one inserts the list at the front.
        addItems(0, list);
    }

    public void removeItem(int index) {
        // Indices at or past the end are ignored without notice.
        if (index >= items.size()) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void updateItem(T item, boolean updateInList) {
        if (updateInList) {
            // The item must already be in the list, found by equals; set puts the passed instance
            // at that index.
            items.set(items.indexOf(item), item);
        }
        refreshItem(items.indexOf(item));
    }

    public void updateItem(T item) {
        updateItem(item, true);
    }

    public void refreshItem(int index) {
        notifyItemChanged(index);
    }

    public synchronized void clearItems() {
        if (CollectionUtils2.isEmpty(items)) return;
        items.clear();
        notifyDataSetChanged();
    }
}
