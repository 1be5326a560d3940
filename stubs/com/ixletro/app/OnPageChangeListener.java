// Stand-in piece of ConvenientBanner (com.bigkoo.convenientbanner, not served) that the tree's
// BannerController and IndicatorPageListener name in this package: the banner's page listener.
// (BannerView names the same listener BannerPageListener.)
package com.ixletro.app;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
