// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a plain FrameLayout holding a
// ViewPager2 that pages through the adapter's items (the tree's adapter O000000o), looping when
// there is more than one, and turning to the next page every few seconds while its lifecycle is
// resumed and it is on screen. O000000o is the page-click listener the tree's adapter calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages through the adapter's items in a ViewPager2 that fills this frame, and turns to the next
 * page every INTERVAL_MS while the lifecycle is resumed, the view is attached and there are at
 * least two items. Unlike the library's BannerViewPager, which stops turning while the user
 * touches the banner and draws a page indicator, this stub ignores touches when deciding whether
 * to turn and draws no indicator.
 */
public class BannerViewPager<T, VH extends O00000Oo<T>> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 pager;
    private BaseBannerAdapter<T, VH> adapter;
    private boolean resumed = true;
    private boolean turning;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Pages turn by themselves only while this lifecycle is resumed. */
    public void setLifecycleRegistry(Lifecycle lifecycle) {
        resumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumed = true;
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    resumed = false;
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    resumed = false;
                    source.getLifecycle().removeObserver(this);
                }
                updateTurning();
            }
        });
        updateTurning();
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Shows the given items (a loop when there is more than one), starting at the first. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("set an adapter before create()");
        }
        adapter.O000000o(data != null && data.size() > 1);
        adapter.O000000o(data);
        pager.setAdapter(new FillPages(adapter));
        int size = adapter.O00000Oo();
        if (size > 1) {
            int middle = adapter.getItemCount() / 2;
            pager.setCurrentItem(middle - middle % size, false);
        }
        updateTurning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        turning = false;
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void updateTurning() {
        boolean shouldTurn = resumed && isAttachedToWindow() && adapter != null && adapter.O00000Oo() > 1;
        if (shouldTurn == turning) {
            return;
        }
        turning = shouldTurn;
        removeCallbacks(turnPage);
        if (turning) {
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    /** ViewPager2 needs pages that fill it: the adapter's pages, stretched to fill. */
    private static final class FillPages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> pages;

        @SuppressWarnings("unchecked")
        FillPages(RecyclerView.Adapter<?> pages) {
            this.pages = (RecyclerView.Adapter<RecyclerView.ViewHolder>) pages;
            pages.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = pages.onCreateViewHolder(parent, viewType);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            pages.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return pages.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return pages.getItemCount();
        }
    }

    /** Page-click listener, given the item's index in the data. */
    public interface O000000o {
        void O000000o(int position);
    }
}
