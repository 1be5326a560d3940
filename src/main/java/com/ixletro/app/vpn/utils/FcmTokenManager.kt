/*
 * Keeps Firebase Cloud Messaging state in step with the app: construction moves the per-language
 * topic subscription, and the observe methods pass a token to FirebaseViewModel to bind or unbind
 * it. Tokens come from getTokenSingle, which serves the token cached in the companion's store or
 * fetches and caches one. That store is shared by every instance.
 */
package com.ixletro.app.vpn.utils

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.functions.Consumer
import com.ixletro.app.AdsInitializer
import io.reactivex.disposables.Disposable
import com.ixletro.app.FirebaseViewModel
import com.ixletro.app.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.ixletro.app.data.utils.UserManager
import java.util.Locale

class FcmTokenManager(private val activity: AppCompatActivity) {
    private var viewModel: FirebaseViewModel

    init {
        // The view model is scoped to the activity, so managers built for the same activity share
        // one instance.
        viewModel = ViewModelProvider(activity).get(FirebaseViewModel::class.java)
        viewModel.observe(activity, ResponseObserver)
        // The topic name is the language code of the default locale, for example lang.en. On first
        // run nothing is stored, so only the subscribe happens.
        val newLangTopic = "lang." + Locale.getDefault().language
        // Move the topic subscription over when the device language changed
        if (newLangTopic != getStoredLangTopic()) {
            val storedLangTopic = getStoredLangTopic()
            if (storedLangTopic != null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(storedLangTopic)
            }
            FirebaseMessaging.getInstance().subscribeToTopic(newLangTopic)
            storeLangTopic(newLangTopic)
        }
    }

    /**
     * Binds the token when one arrives. Errors are dropped by IgnoreErrors, so a failed fetch
     * leaves nothing bound and nothing reported here.
     */
    fun observeToken(): Disposable? {
        return getTokenSingle()?.subscribe(Consumer<String> { token ->
            this@FcmTokenManager.sendToken(token)
        }, IgnoreErrors)
    }

    fun sendToken(token: String) {
        if (UserManager.obtainInstance().isUpgradeEligible) {
            viewModel.bindFirebase(token)
        }
    }

    /**
     * Unbinds on both outcomes, passing the token on success and null when obtaining one failed.
     */
    fun observeTokenOrClear(): Disposable? {
        return getTokenSingle()?.subscribe(Consumer<String> { token ->
            this@FcmTokenManager.handleTokenRefresh(token)
        }, Consumer<Throwable> {
            this@FcmTokenManager.handleTokenRefresh(null)
        })
    }

    fun handleTokenRefresh(token: String?) {
        viewModel.unbindFirebase(token)
    }

    private object IgnoreErrors : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    companion object TokenStore {
        private val fcmPrefs = AdsInitializer("_fcm")

        fun getTokenSingle(): Single<String>? {
            // A non-empty cached token is emitted at once without calling Firebase.
            if (!TextUtils.isEmpty(getStoredToken())) {
                return Single.just(getStoredToken())
            }
            // Single.create is deferred, so each subscription starts its own fetch until one
            // succeeds and fills the cache.
            return Single.create(TokenFetcher)
        }

        private fun getStoredToken(): String? = fcmPrefs.getString("token")

        private fun storeToken(token: String) = fcmPrefs.putString("token", token)

        private fun getStoredLangTopic(): String? = fcmPrefs.getString("langTopic")

        private fun storeLangTopic(topic: String) = fcmPrefs.putString("langTopic", topic)

        private object TokenFetcher : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (!task.isSuccessful) {
                            Logger.logError("Fetching FCM registration token failed" + task.getException())
                            emitter.onError(task.exception)
                            return
                        }
                        // The token is cached before emitting, so later getTokenSingle calls reuse
                        // it.
                        TokenStore.storeToken(task.getResult()!!)
                        emitter.onSuccess(TokenStore.getStoredToken())
                    }
                })
            }
        }
    }
}
