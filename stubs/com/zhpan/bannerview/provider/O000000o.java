// Stand-in for BannerViewPager's round-corner outline provider (com.zhpan.bannerview, not served),
// under the shrunk name the tree's provider.O00000Oo uses: clips a view to a rounded rectangle.
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class O000000o extends ViewOutlineProvider {
    private final float radius;

    public O000000o(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
