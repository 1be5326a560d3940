package com.ixletro.app.vpn.ui.base

import com.ixletro.app.dfq

internal object ToastDismissListener : dfq<Long> {
    /**
     * The emitted Long is ignored; nothing is done with it.
     */
    override fun call(t: Long) {
    }
}
