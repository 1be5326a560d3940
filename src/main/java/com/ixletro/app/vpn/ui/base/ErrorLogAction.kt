package com.ixletro.app.vpn.ui.base

import com.ixletro.app.dfq

internal object ErrorLogAction : dfq<Throwable> {
    override fun call(t: Throwable) {
        // Errors are only printed; the exit flow carries on.
        t.printStackTrace()
    }
}
