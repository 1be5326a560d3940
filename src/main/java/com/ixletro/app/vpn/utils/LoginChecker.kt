/*
 * Supplies current user data from UserManager to a callback once the user counts as logged in, and
 * opens sign-in when they do not. When not logged in, the observable emits false, keeps its
 * subscriber in emitter and opens sign-in. A later notifyLoggedIn() pushes true to that
 * subscriber, which passes the filter and builds the user object, so notifyLoggedIn is useful only
 * after subscribeUserInfo has been called.
 */
package com.ixletro.app.vpn.utils

import android.content.Context
import rx.functions.Action1 as Action
import rx.Subscriber
import rx.Observable
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.ReceiverAddress
import com.ixletro.app.vpn.AppNavigator

class LoginChecker(private val context: Context) {
    private var emitter: Subscriber<in Boolean>? = null
    /**
     * Read again on every access from UserManager's isUpgradeEligible flag.
     */
    val isLoggedIn: Boolean
        get() = UserManager.obtainInstance().isUpgradeEligible

    fun subscribeUserInfo(action: Action<in ReceiverAddress>) {
        // The initial false is filtered out, so the action runs only for true values.
        createLoginObservable()
            .filter { aBoolean -> aBoolean }
            .map { retValue: Boolean ->
                val result = ReceiverAddress()
                // The values are read at emission time. userId goes into receiverName, avatar into
                // city and nickname into address.
                result.receiverName = UserManager.obtainInstance().userId
                result.city = UserManager.obtainInstance().avatar
                result.address = UserManager.obtainInstance().nickname
                result
            }
            .subscribe(action)
    }

    private fun createLoginObservable(): Observable<Boolean> {
        val result: Observable<Boolean>
        result = if (isLoggedIn) {
            Observable.just(true)
        } else {
            // Each subscription replaces the stored subscriber and opens sign-in again.
            Observable.create(object : Observable.OnSubscribe<Boolean> {
                override fun call(subscriber: Subscriber<in Boolean>) {
                    subscriber.onNext(false)
                    // Kept so that notifyLoggedIn() can report the login later.
                    emitter = subscriber
                    AppNavigator.openSignInNoType(context)
                }
            })
        }
        return result
    }

    fun notifyLoggedIn() {
        // Does nothing if no subscriber was kept. The subscriber is never completed, so each call
        // runs the action again.
        emitter?.onNext(true)
    }
}
