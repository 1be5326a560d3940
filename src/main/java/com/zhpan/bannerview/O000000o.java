package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.PositionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class O000000o<T, VH extends O00000Oo<T>>
        extends RecyclerView.Adapter {

    private boolean O000000o_5;
    protected List<T> O00000Oo = new ArrayList<>();
    private BannerViewPager.O000000o O00000o0;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from O000000o(ViewGroup, int), which returns
        // VH.
        O000000o((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return O000000o(parent, viewType);
    }

    public final VH O000000o(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(O000000o(viewType), parent, false);
        // The view is inflated with parent for layout params, but it is not attached, since
        // RecyclerView attaches it.
        final VH holder = O00000Oo(parent, view, viewType);
        return holder;
    }

    public abstract int O000000o(int viewType);

    public abstract VH O00000Oo(ViewGroup parent, View itemView,
                                int viewType);

    protected abstract void O000000o(VH holder, T data, int position, int pageSize);

    public final void O000000o(VH holder, int position) {
        // This maps the page position onto an index in the data list, using the loop flag and the
        // current list size.
        int realPosition = PositionUtils.getRealPosition(O000000o_5, position, O00000Oo.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (O00000o0 != null) {
                    // The index is recomputed when clicked, so it uses the list size at that
                    // moment rather than at bind time.
                    O00000o0
                            .O000000o(PositionUtils.getRealPosition(O000000o_5, position, O00000Oo.size()));
                }
            }
        });
        O000000o(holder, O00000Oo.get(realPosition), realPosition, O00000Oo.size());
    }


    /**
     * Return the view type of the item at position for the purposes of view recycling.
     * <p>
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    protected int O00000Oo(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is looked up by the real data index, not by the page position.
        return O00000Oo(PositionUtils.getRealPosition(O000000o_5, position, O00000Oo.size()));
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public final int getItemCount() {
        // In loop mode with more than one item, a fixed count of 500 pages lets the pager scroll
        // far. Positions are mapped back via PositionUtils. Empty or single-item lists show their
        // real size.
        return O000000o_5 && O00000Oo.size() > 1 ? 500 : O00000Oo.size();
    }

    List<T> O000000o() {
        return O00000Oo;
    }

    /**
     * A null argument leaves the current data untouched. Otherwise the same list object is
     * refilled in place.
     */
    void O000000o(List<? extends T> data) {
        if (data != null) {
            O00000Oo.clear();
            O00000Oo.addAll(data);
        }
    }

    void O000000o(boolean infiniteLoop) {
        this.O000000o_5 = infiniteLoop;
    }


    void O000000o(BannerViewPager.O000000o clickListener) {
        this.O00000o0 = clickListener;
    }

    int O00000Oo() {
        return O00000Oo.size();
    }
}
