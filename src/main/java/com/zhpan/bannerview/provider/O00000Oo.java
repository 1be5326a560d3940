package com.zhpan.bannerview.provider;

import android.view.View;

public class O00000Oo {

    private View O000000o;

    public O00000Oo(View view) {
        this.O000000o = view;
    }
    /**
     * set item round rect radius
     *
     * @param radius corner radius
     */
    public void O000000o(float radius) {
        // Clipping to the outline is required; an outline provider alone shapes shadows but not
        // drawn content.
        this.O000000o.setClipToOutline(true);
        this.O000000o.setOutlineProvider(new O000000o(radius));
    }
}
