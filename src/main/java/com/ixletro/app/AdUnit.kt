/*
 * Contract for one ad unit: its placement, unit key, format, a load stream and a show action.
 */
package com.ixletro.app

import android.app.Activity
import android.content.Context
import rx.Observable

interface AdUnit<T : Any> {

    val unit: ScreenType

    val key: String

    val type: AdType

    fun load(context: Context, vararg params: Any): Observable<T>?

    fun showAd(activity: Activity, vararg args: Any?): Boolean = false

}
