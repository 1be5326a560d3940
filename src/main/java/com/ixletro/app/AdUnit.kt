package com.ixletro.app

import android.content.Context
import rx.Observable

/**
 * Base type of every unit AdManager caches; load may return null instead of an observable.
 */
interface AdUnit<T : Any> {

    fun getKey(): String?

    fun getType(): AdType?

    fun load(context: Context, vararg params: Any): Observable<T>?

}
