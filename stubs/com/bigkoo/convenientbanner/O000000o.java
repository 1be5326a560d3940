// Stand-in for ConvenientBanner's resource ids (com.bigkoo.convenientbanner, not served) under the
// shrunk names BannerView reads: the id of the banner's page-indicator row. The stand-in's views
// are built in code, so the id is a generated one.
package com.bigkoo.convenientbanner;

import android.view.View;

public final class O000000o {
    private O000000o() {
    }

    public static final class O000000o_2 {
        /** The page-indicator row of a ConvenientBanner. */
        public static final int loPageTurningPoint = View.generateViewId();

        private O000000o_2() {
        }
    }
}
