// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a plain RelativeLayout
// with a CBLoopViewPager (pages from the tree's LoopAdapter, snapped and kept in the loop's middle
// copy by the tree's BannerController) and an empty page-indicator row. Members under the shrunk
// names BannerView calls: O000000o(factory, data) set pages, O000000o(OnItemClickListener),
// O000000o(OnPageChangeListener), O000000o(boolean) loop, O000000o(long) start turning every that
// many ms, O00000Oo() stop turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.ixletro.app.BannerController;
import com.ixletro.app.LoopAdapter;
import com.ixletro.app.OnItemClickListener;
import com.ixletro.app.OnPageChangeListener;
import com.ixletro.app.ViewHolderFactory;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final CBLoopViewPager viewPager;
    private final BannerController controller = new BannerController();
    private LoopAdapter<T> adapter;
    private List<T> data;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private OnItemClickListener itemClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            controller.setCurrentItem(controller.getCurrentPosition() + 1, true);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        viewPager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout pointRow = new LinearLayout(context);
        pointRow.setId(O000000o.O000000o_2.loPageTurningPoint);
        pointRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        addView(pointRow, pointParams);

        controller.setViewPager(viewPager);
    }

    /** Sets the pages: one holder per item, from the factory's layout. */
    public ConvenientBanner<T> O000000o(ViewHolderFactory factory, List<T> data) {
        this.data = data;
        adapter = new LoopAdapter<>(factory, data, canLoop);
        adapter.setOnItemClickListener(itemClickListener);
        viewPager.setAdapter(adapter);
        controller.setInitPosition(canLoop ? data.size() : 0);
        controller.setCurrentItem(controller.getInitPosition());
        return this;
    }

    /** Item clicks, with the item's index in the data. */
    public ConvenientBanner<T> O000000o(OnItemClickListener listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
        return this;
    }

    public ConvenientBanner<T> O000000o(OnPageChangeListener listener) {
        controller.setPageListener(listener);
        return this;
    }

    /** Loops the pages (when there is more than one) or not. */
    public void O000000o(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.setLooping(canLoop);
            adapter.notifyDataSetChanged();
            controller.setInitPosition(canLoop ? data.size() : 0);
            controller.setCurrentItem(controller.getInitPosition());
        }
    }

    /** Turns to the next page every {@code autoTurningTime} ms (only when looping). */
    public ConvenientBanner<T> O000000o(long autoTurningTime) {
        removeCallbacks(turnPage);
        turningTime = autoTurningTime;
        turning = canLoop && autoTurningTime > 0;
        if (turning) {
            postDelayed(turnPage, autoTurningTime);
        }
        return this;
    }

    /** Stops turning pages by themselves. */
    public void O00000Oo() {
        turning = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, turningTime);
        }
    }
}
