/*
 * Runs a CBLoopViewPager, which is a RecyclerView, as a paging banner: a PagerSnapHelper snaps one
 * item into place, and a scroll listener keeps a looping adapter inside its middle copy while
 * reporting the real page to an OnPageChangeListener. Call setInitPosition before the first
 * layout, because the stored position is read only once, when that layout finishes. The adapter
 * must be a LoopAdapter, since the listener and getRealPosition cast it. Positions handled here
 * are adapter positions; pageListener receives them reduced modulo the real item count.
 */
package com.ixletro.app;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

/**
 * 轮播图控制器
 */
public class BannerController {
    /**
     * Null until setViewPager succeeds; setCurrentItem and jumpToPosition do nothing while it is
     * null.
     */
    private CBLoopViewPager viewPager;
    // 初始化位置
    private int initPosition;
    // 页面监听器
    private OnPageChangeListener pageListener;
    // 滑动的偏移
    private int offset = 0;
    // 额外偏移
    private int extraOffset = 0;
    /**
     * Finds the item closest to the centre, both to snap to it and for getCurrentPosition.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    public BannerController() {
    }

    // 设置ViewPager
    @SuppressWarnings({"deprecation", "unchecked"})
    public void setViewPager(CBLoopViewPager viewPager) {
        // A null pager leaves the controller unbound, and no listeners or snap helper are
        // attached.
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        // Fires on every scroll state change, so the loop correction runs whenever scrolling
        // starts, settles or stops being dragged.
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPosition = getCurrentPosition();
                // Throws ClassCastException if the adapter is not a LoopAdapter, and
                // NullPointerException if no adapter is set yet.
                LoopAdapter adapter = (LoopAdapter) viewPager.getAdapter();
                int realCount = adapter.getRealCount();
                // 开启了循环时，保持在中间段
                if (adapter.isLooping()) {
                    // With 5 real items the looping adapter holds 15 positions. Position 3 in the
                    // first copy jumps to 8, and position 12 in the third copy jumps to 7, so the
                    // user can keep swiping either way.
                    if (currentPosition < realCount) {
                        // 从第一段跳到中间段
                        currentPosition = currentPosition + realCount;
                        // Jumps without animation, so the move into the middle copy is not
                        // visible.
                        setCurrentItem(currentPosition);
                    } else if (currentPosition >= realCount * 2) {
                        // 从第三段跳回中间段
                        currentPosition = currentPosition - realCount;
                        setCurrentItem(currentPosition);
                    }

                }

                if (pageListener != null) {
                    pageListener.onScrollStateChanged(recyclerView, newState);
                    // Skips the page callback when the list is empty, avoiding a modulo by zero.
                    // For example, position 7 with 5 real items is reported as page 2.
                    if (realCount != 0) {
                        pageListener.onPageSelected(currentPosition % realCount);
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageListener != null) {
                    pageListener.onScrolled(recyclerView, dx, dy);
                }
                // Runs for every scroll delta, after the listener has been told.
                notifyPositionChanged();
            }
        });
        // 布局完成后跳到初始位置
        listenForLayout();
        snapHelper.attachToRecyclerView(viewPager);
    }

    private void listenForLayout() {
        // Waits for the first global layout, because the layout manager cannot scroll to a
        // position before the pager has been measured.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before jumping, so the initial jump happens only once and later layouts
                // keep the user's position.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                jumpToPosition(initPosition);
            }
        });
    }

    /**
     * Jumps without animation.
     */
    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    // 设置Item位置，跳转到给定Item
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager == null) {
            return;
        }
        if (smoothScroll) {
            // Smooth scrolling animates through every item in between and does not go through the
            // position notification in jumpToPosition.
            viewPager.smoothScrollToPosition(position);
        } else {
            jumpToPosition(position);
        }
    }

    public void jumpToPosition(int position) {
        if (viewPager == null) {
            return;
        }
        // Assumes a LinearLayoutManager; any other layout manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) viewPager.getLayoutManager();
        // Puts the target item's start offset + extraOffset pixels from the start edge; both
        // fields start at 0.
        layoutManager.scrollToPositionWithOffset(position, offset + extraOffset);
        // Posted so that the notification runs after the pending scroll has been laid out, not
        // before.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                notifyPositionChanged();
            }
        });
    }

    private void notifyPositionChanged() {
    }


    public void setInitPosition(int position) {
        this.initPosition = position;
    }

    /**
     * Returns the adapter position of the snapped view. It returns 0 when nothing is laid out, or
     * when a NullPointerException is caught because the pager or its layout manager is missing.
     */
    public int getCurrentPosition() {
        try {
            // 获取布局管理器
            RecyclerView.LayoutManager layoutManager = viewPager.getLayoutManager();
            // 根据布局管理器取得View
            View centerView = snapHelper.findSnapView(layoutManager);
            if (centerView != null) {
                // 通过View求出中间的索引
                return layoutManager.getPosition(centerView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 获取真实位置（当前位置对真实数量取余）
    public int getRealPosition() {
        // Throws if setViewPager was never called or the adapter is not a LoopAdapter.
        int realCount = ((LoopAdapter) viewPager.getAdapter()).getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // For example, snapped position 8 with 5 real items gives 3.
        return getCurrentPosition() % realCount;
    }

    public int getInitPosition() {
        return this.initPosition;
    }

    // 设置页面滚动监听器
    public void setPageListener(OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

}
