/*
 * Tells ParentFragment pages of a ViewPager when they become the selected page or an unselected
 * one, and links a tab view to a pager so each follows the other. setupWithTabs builds a
 * FragmentPagerAdapter over a SparseArray of fragments, wires the tab and page listeners, and then
 * calls setupViewPager. setupViewPager sends onSelected to the chosen page and onUnselected to
 * every other ParentFragment page, both at setup and on every page change.
 */
package com.ixletro.app.vpn.utils;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.app.common.widget.tab.TabViewBase;
import com.ixletro.app.vpn.ui.ParentFragment;

public class PagerFragmentHelper {

    /**
     * Returns silently for a null pager. The listener fires only on later page changes, so the
     * explicit dispatch covers the starting page.
     */
    public static void setupViewPager(final ViewPager pager, final int selectPage) {
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dispatchSelection(pager, position);
            }
        });
        dispatchSelection(pager, selectPage);
    }

    /**
     * post defers the callbacks until the UI thread finishes its current work. A pager with no
     * adapter yet is skipped, and adapters of other types get no callbacks.
     */
    private static void dispatchSelection(final ViewPager pager, int selectPage) {

        if (pager.getAdapter() == null) {
            return;
        }
        if (pager.getAdapter() instanceof FragmentPagerAdapter) {
            pager.post(() -> dispatchToPagerAdapter(pager, selectPage));
        } else if (pager.getAdapter() instanceof FragmentStatePagerAdapter) {
            pager.post(() -> dispatchToStateAdapter(pager, selectPage));
        }

    }

    private static void dispatchToPagerAdapter(ViewPager pager, int selectPage) {
        updateFragments((FragmentPagerAdapter) pager.getAdapter(), selectPage);
    }

    private static void dispatchToStateAdapter(ViewPager pager, int selectPage) {
        updateStateFragments((FragmentStatePagerAdapter) pager.getAdapter(), selectPage);
    }

    /**
     * With the adapter from setupWithTabs, getItem returns the stored fragment instances, so the
     * callbacks reach the pages already shown. Null items and items that are not ParentFragment
     * are skipped.
     */
    private static void updateFragments(FragmentPagerAdapter adapter, int selectPage) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i) instanceof ParentFragment) {
                if (selectPage == i) {
                    ((ParentFragment) adapter.getItem(i)).onSelected();
                } else {
                    ((ParentFragment) adapter.getItem(i)).onUnselected();
                }
            }
        }
    }

    private static void updateStateFragments(FragmentStatePagerAdapter adapter, int selectPage) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i) instanceof ParentFragment) {
                if (selectPage == i) {
                    ((ParentFragment) adapter.getItem(i)).onSelected();
                } else {
                    ((ParentFragment) adapter.getItem(i)).onUnselected();
                }
            }
        }
    }

    public static void setupWithTabs(final ViewPager pager, final TabViewBase tabView,
                                     final SparseArray<? extends ParentFragment> fragments, FragmentManager fm, final int selectPage) {

        tabView.setOnSelectorChangedListener((position, view, selected) -> {
            if (selected) {
                pager.setCurrentItem(position);
            }
        });

        // getItem reads the SparseArray by position and getCount uses its size, so the keys must
        // run from 0 to size-1; a gap leaves a position whose getItem returns null.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps every page alive off screen, so swiping destroys no page and the fragments
        // receiving callbacks keep their views.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabView.setCurrentTab(position, false);
            }
        });
        // Jumps to the starting page without animation before setupViewPager registers its
        // listener. The initial selection therefore comes from that method's explicit dispatch.
        pager.setCurrentItem(selectPage, false);
        setupViewPager(pager, selectPage);
    }
}
