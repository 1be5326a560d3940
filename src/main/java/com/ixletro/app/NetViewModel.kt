/*
 * Supplies the UserRepository singleton, cast to UserContract2, as the data store for request view
 * models.
 */
package com.ixletro.app

import android.app.Application

open class NetViewModel<T, R : Result<T>>(application: Application) : RequestViewModel<UserContract2, T, R>(application) {

    protected open fun getNetDataStore(): UserContract2 {
        val netImpl = UserRepository.getInstance()
        return netImpl as UserContract2
    }
}
