/*
 * Load-more listener that does nothing, so reaching the end of the coins list loads nothing more.
 */
package com.ixletro.app.vpn.ui.user

import com.ixletro.app.common.widget.plus.LoadMoreListener

internal object LoadMoreNoop : LoadMoreListener {
    override fun onLoadMore() {}
}
