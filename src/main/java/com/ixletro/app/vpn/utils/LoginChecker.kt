package com.ixletro.app.vpn.utils

import android.content.Context
import com.ixletro.app.Action
import com.ixletro.app.Emitter
import com.ixletro.app.Observable
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.ReceiverAddress
import com.ixletro.app.vpn.AppNavigator

class LoginChecker(private val context: Context) {
    private var emitter: Emitter<in Boolean>? = null
    val isLoggedIn: Boolean
        get() = UserManager.factory.instance.isUpgradeEligible

    /**
     * Emits a ReceiverAddress only when logged in. A logged-out subscriber first gets false, which
     * the filter drops, and gets the address only after notifyLoggedIn().
     */
    fun subscribeUserInfo(action: Action<ReceiverAddress>) {
        createLoginObservable()
            .filter { aBoolean -> aBoolean }
            .map { retValue: Boolean ->
                val result = ReceiverAddress()
                // Fields are reused: receiverName holds the user id, city the avatar, address the
                // nickname.
                result.receiverName = UserManager.factory.instance.userId
                result.city = UserManager.factory.instance.avatar
                result.address = UserManager.factory.instance.nickname
                result
            }
            .subscribe(action)
    }

    private fun createLoginObservable(): Observable<Boolean> {
        val result: Observable<Boolean>
        // Login state is read when the observable is built, not on subscribe.
        result = if (isLoggedIn) {
            Observable.just(true)
        } else {
            Observable.create(object : Observable.OnSubscribe<Boolean> {
                override fun call(subscriber: Emitter<in Boolean>) {
                    subscriber.onNext(false)
                    // Kept so that notifyLoggedIn() can report the login later.
                    emitter = subscriber
                    AppNavigator.showLogin(context)
                }
            })
        }
        return result
    }

    fun notifyLoggedIn() {
        emitter?.onNext(true)
    }
}
