/*
 * Used with onErrorReturn, so a failing countdown emits 1 and completes instead of erroring.
 */
package com.ixletro.app.connect

import rx.functions.Func1

// 倒计时出错时返回 1
internal object ErrorToRetryCount : Func1<Throwable, Int> {
    fun mapError(error: Throwable): Int {
        return 1
    }

    override fun call(error: Throwable): Int {
        return mapError(error)
    }
}
