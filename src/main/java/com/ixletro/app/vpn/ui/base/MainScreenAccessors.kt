package com.ixletro.app.vpn.ui.base

import android.view.MenuItem
import com.ixletro.app.common.widget.NoScrollViewPager

// Property forms the main screen's drawer and pager set (MainActivity): each goes to its setter.

var MenuItem.onMenuItemClickListener: MenuItem.OnMenuItemClickListener?
    get() = null
    set(value) {
        setOnMenuItemClickListener(value)
    }

var NoScrollViewPager.scrollable: Boolean
    get() = true
    set(value) {
        setScrollable(value)
    }
