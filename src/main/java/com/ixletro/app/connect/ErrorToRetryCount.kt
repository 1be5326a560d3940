package com.ixletro.app.connect

import com.ixletro.app.dft

// 倒计时出错时返回 1
internal object ErrorToRetryCount : dft<Throwable, Int> {
    /**
     * The error is ignored; every failure maps to the same count.
     */
    fun mapError(error: Throwable): Int {
        return 1
    }

    override fun call(error: Throwable): Int {
        return mapError(error)
    }
}
