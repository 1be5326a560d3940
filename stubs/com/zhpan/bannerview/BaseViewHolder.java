// Stand-in for BannerViewPager's page holder (com.zhpan.bannerview, not served): the tree holds its
// base under the shrunk name O00000Oo; this adds the bind hook a page holder implements.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseViewHolder<T> extends O00000Oo<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
