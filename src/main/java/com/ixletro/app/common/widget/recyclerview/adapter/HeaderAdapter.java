/*
 * Extends the list adapter with an optional header row at adapter position 0 and an optional
 * footer row at the last position, both turned on by overriding hasHeader and hasFooter. Item
 * positions are shifted by one when a header exists, so reads, binds and edits convert between
 * adapter positions and list indices. Header and footer get their own view types and, in a grid,
 * span the full width.
 */
package com.ixletro.app.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.Logger;

import java.util.List;

public abstract class HeaderAdapter<T> extends AdapterPlus<T> {

    public HeaderAdapter(Context mContext) {
        super(mContext);
    }

    public boolean hasHeader() {
        return false;
    }

    public boolean hasFooter() {
        return false;
    }

    public BaseViewHolder<T> createHeaderViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        // Subclasses whose hasHeader returns true supply the header holder here.
        return null;
    }

    public BaseViewHolder<T> createFooterViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public BaseViewHolder<T> createViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        switch (viewType) {
            case TYPE_HEADER:
                return createHeaderViewHolder(parent, layoutInflater);
            case TYPE_FOOTER:
                return createFooterViewHolder(parent, layoutInflater);
            default: {
                return createItemViewHolder(parent, viewType, layoutInflater);
            }
        }
    }

    public abstract BaseViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater);

    public void bindItemViewHolder(BaseViewHolder<T> holder, int position) {

    }

    @Override
    public void bindViewHolder(BaseViewHolder<T> holder, int adapterPosition) {
        if (hasHeader() && adapterPosition == 0) {
            bindHeader(holder);
        } else if (hasFooter() && adapterPosition == getItemCount() - 1) {
            bindFooter(holder);
        } else {
            super.bindViewHolder(holder, toDataPosition(adapterPosition));
            bindItemViewHolder(holder, toDataPosition(adapterPosition));
        }
    }

    public void bindHeader(BaseViewHolder<T> holder) {
        if (holder != null) {
            holder.bind(0,null);
        }
    }

    public void bindFooter(BaseViewHolder<T> holder) {
        if (holder != null) {
            holder.bind(getDataCount(),null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only when the adapter is attached, so the grid layout manager
        // must already be set on the RecyclerView by then.
        if (layoutManager instanceof GridLayoutManager && (hasHeader() || hasFooter())) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take every column; other rows take one.
                    return getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 获取到带的来的数据的 position
     */
    public int toDataPosition(int adapterPosition) {
        if (hasHeader()) {
            --adapterPosition;
        }
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        // With 5 items, a header and a footer the count is 7: position 0 is the header, 6 the
        // footer, and 1 to 5 map to items 0 to 4.
        return getDataCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public int getDataCount() {
        return getItems().size();
    }

    /**
     * Data view types from getDataItemViewType must avoid these two negative values, or those rows
     * would be created and spanned as header or footer.
     */
    public static final int TYPE_HEADER = -1, TYPE_FOOTER = -2;

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getDataItemViewType(toDataPosition(position)) ;
    }

    public int getDataItemViewType(int position) {
        return 0;
    }
    @Override
    public void updateItem(T item) {
        // Only posts a refresh at the adapter position, header offset added; unlike the base
        // version it does not replace the list entry.
        int dataIndex = getItems().indexOf(item);
        refreshItem(hasHeader() ? dataIndex + 1 : dataIndex);
    }
    @Override
    public void removeItem(int index) {
        // index is an adapter position: with a header, 3 removes list item 2, and the notification
        // uses 3.
        int dataIndex = toDataIndex(index);
        getItems().remove(dataIndex);
        notifyItemRemoved(index);
    }

    @Override
    public void addItem(T item, boolean isScroll) {
        // Appends before the footer: with a header and 4 items the adapter position is 5, which
        // addItem turns back into list index 4.
        addItem(hasHeader() ? getDataCount() + 1 : getDataCount(), item, isScroll);
    }

    @Override
    public void addItems(List<T> list) {
        // Appends, where the base one-argument form inserts at the front.
        addItems(list, true);
    }

    @Override
    public void addItems(List<T> list, boolean isScroll) {
        addItems(hasHeader() ? getDataCount() + 1 : getDataCount(), list, isScroll);
    }

    @Override
    public void addItems(int index, List<T> list, boolean isScroll) {
        if (hasHeader() && index == 0) {
            // Position 0 is the header, so nothing may be inserted there.
            throw new IndexOutOfBoundsException("adapter has header and adapterPosition must > 0");
        }

        int dataIndex = toDataIndex(index);
        if (list == null) {
            return;
        }
        if (getItems().addAll(dataIndex, list)) {
            if (isScroll) {
                notifyItemRangeInserted(index, list.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addItem(int index, T item, boolean isScroll) {
        // The inherited addItem(int, T) and addItem(T) forms reach this override, so they take
        // adapter positions too.
        if (hasHeader() && index == 0) {
            throw new IndexOutOfBoundsException("adapter has header and adapterPosition must > 0");
        }
        if (!allowsDuplicates() && getItems().contains(item)) {
            return;
        }
        int dataIndex = toDataIndex(index);
        getItems().add(dataIndex, item);
        if (isScroll) {
            Logger.logErrorArgs("HeaderAndFooterAdapter", new Object[]{"insert isScroll position is " + index});
            notifyItemInserted(index);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Same shift as toDataPosition, used by the editing methods.
     */
    int toDataIndex(int adapterIndex) {
        int dataIndex = adapterIndex;
        if (hasHeader()) {
            --dataIndex;
        }
        return dataIndex;
    }

    public void refreshHeader() {
        if (hasHeader() && getItemCount() > 0) {
            refreshItem(0);
        }
    }
}
