// Stand-in piece of BannerViewPager (com.zhpan.bannerview, not served) that the tree's adapter
// com/zhpan/bannerview/O000000o.java names in this package: maps a pager page to its data index.
package com.ixletro.app;

public final class PositionUtils {
    private PositionUtils() {
    }

    /** In loop mode the pager has many pages that repeat the data; otherwise page = index. */
    public static int getRealPosition(boolean isCanLoop, int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return isCanLoop ? ((position % pageSize) + pageSize) % pageSize : position;
    }
}
