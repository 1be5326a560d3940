/*
 * An outcome wrapper: Success holds the emitted data, and Failure holds the error.
 */
package com.ixletro.app

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure<out T>(val throwable: Throwable) : Result<T>()
}
