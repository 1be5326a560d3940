/*
 * Hooks that RequestViewModel calls when a request starts, fails with a message, or completes.
 */
package com.ixletro.app

interface RequestCallback {
    fun onStart()

    fun onError(message: String?)

    fun onComplete()
}
