package com.ixletro.app.data.utils

import com.ixletro.app.dfq

internal class ErrorLogger<T> : dfq<T> {
    companion object {
        val instance = ErrorLogger<Any?>()
    }

    override fun call(v: T) {
        // A null or non-Throwable argument makes this cast throw.
        printError(v as Throwable)
    }

    fun printError(t: Throwable) {
        t.printStackTrace()
    }
}
