// Stand-in for BannerViewPager's adapter base (com.zhpan.bannerview, not served): the tree already
// holds it under its shrunk name O000000o; this is that adapter under the name the app extends,
// with its three shrunk abstract hooks given the names the app overrides.
package com.zhpan.bannerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerAdapter<T, VH extends O00000Oo<T>> extends O000000o<T, VH> {

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void onBind(VH holder, T data, int position, int pageSize);

    @Override
    public final int O000000o(int viewType) {
        return getLayoutId(viewType);
    }

    @Override
    public final VH O00000Oo(ViewGroup parent, View itemView, int viewType) {
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    protected final void O000000o(VH holder, T data, int position, int pageSize) {
        onBind(holder, data, position, pageSize);
    }
}
