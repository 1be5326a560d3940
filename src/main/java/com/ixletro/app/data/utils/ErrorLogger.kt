/*
 * Rx error callback that casts its argument to Throwable and prints the stack trace.
 */
package com.ixletro.app.data.utils

import rx.functions.Action1

internal class ErrorLogger<T> : Action1<T> {
    companion object {
        val instance = ErrorLogger<Throwable>()
    }

    override fun call(v: T) {
        printError(v as Throwable)
    }

    fun printError(t: Throwable) {
        t.printStackTrace()
    }
}
