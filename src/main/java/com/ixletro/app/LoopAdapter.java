/*
 * RecyclerView adapter that can repeat its list three times, so a banner can scroll endlessly.
 * Views come from a ViewHolderFactory, and ItemDecorator hooks run on creation and binding. Each
 * adapter position is reduced modulo the real size before data binding and click reporting.
 */
package com.ixletro.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoopAdapter<T> extends RecyclerView.Adapter {
    private ViewHolderFactory viewHolderFactory;
    protected List<T> items;
    /// 是否循环滚动
    private boolean looping;
    private OnItemClickListener itemClickListener;
    private ItemDecorator itemDecorator;

    public LoopAdapter(ViewHolderFactory viewHolderFactory, List<T> items, boolean looping) {
        this.viewHolderFactory = viewHolderFactory;
        this.items = items;
        this.looping = looping;
        this.itemDecorator = new ItemDecorator();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must extend BaseViewHolder, otherwise this cast throws.
        bindItem((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewHolderFactory.getLayoutId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The decorator sees the inflated view before the holder wraps it.
        itemDecorator.onCreateItem(parent, view);
        return viewHolderFactory.createViewHolder(view);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        itemDecorator.onBindItem(holder.itemView, position, getItemCount());
        // With 4 items and looping on, adapter position 9 binds item 1; all three copies share the
        // same data.
        int realPosition = position % items.size();
        holder.bindData(items.get(realPosition));
        // 添加点击事件
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(realPosition));
        }
    }

    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 0;
        }
        // An empty list yields 0 even when looping. Otherwise looping with 4 items reports 12.
        return looping ? items.size() * 3 : items.size();
    }

    public void setLooping(boolean looping) {
        // Only changes what getItemCount reports; RecyclerView sees the new count only after the
        // adapter is notified of a change.
        this.looping = looping;
    }

    public int getRealCount() {
        return items != null ? items.size() : 0;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Stores the real index, so clicks on any copy of an item report the same position.
     */
    class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's current listener at click time, so clearing it stops further
            // callbacks.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
