/*
 * A base view model that runs an RxJava request on the io scheduler and delivers its events on the
 * main thread. Each event is turned into a Result and posted to a LiveData that views subscribe to
 * through observe. A connection timeout or refused connection first triggers a host refresh that
 * re-runs the last request. Only when that refresh is not started does the failure reach the
 * LiveData and the optional RequestCallback.
 */
package com.ixletro.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixletro.app.data.utils.RemoteConfigManager
import java.net.ConnectException
import java.net.SocketTimeoutException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.functions.Action0

abstract class RequestViewModel<D : Component2, T, R : Result<T>>(application: Application) : AndroidViewModel(application) {

    /**
     * Notified when each request starts, fails with a message, or completes; its setter is private
     * to this class.
     */
    var callback: RequestCallback? = null
        private set
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The last request passed to execute, kept so that the host-refresh retry can subscribe to it
     * again.
     */
    private var currentRequest: Observable<T>? = null

    private val resultLiveData = MutableLiveData<R>()

    /**
     * Each call replaces currentRequest and subscribes with a fresh observer, so a later retry
     * re-runs the most recent request.
     */
    protected open fun execute(req: Observable<T>) {
        this.currentRequest = req
        req.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(createObserver())
    }

    /**
     * LiveData delivers results only while owner is active. The owner reference is dropped on that
     * owner's ON_DESTROY, but only if no newer owner has replaced it.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in R>) {
        resultLiveData.observe(owner, observer)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY && lifecycleOwner === source) lifecycleOwner = null
        })
    }

    private fun createObserver(): Emitter<T> {
        return object : Emitter<T>() {
            override fun onStart() {
                super.onStart()
                callback?.onStart()
            }

            override fun onComplete() {
                callback?.onComplete()
            }

            /**
             * For SocketTimeoutException or ConnectException, tryRefreshHost receives an action
             * that re-executes currentRequest. When it returns true, this error is swallowed and
             * the outcome of the rerun is posted instead. If the refresh attempt throws, the error
             * continues down the normal failure path.
             */
            override fun onError(e: Throwable) {
                if (e is SocketTimeoutException || e is ConnectException) {
                    try {
                        // Retries the last request once the host has been refreshed
                        val isSuccess = RemoteConfigManager.tryRefreshHost(object : Action0 {
                            override fun call() {
                                val request = currentRequest
                                request?.let { execute(it) }
                            }
                        })
                        if (isSuccess) return
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
                postFailure(e)
                callback?.onError(e.message)
            }

            /**
             * Every emitted item is posted as its own Success, so a request that emits twice posts
             * two results.
             */
            override fun onNext(o: T) {
                postSuccess(o)
            }
        }
    }

    /**
     * postValue can be called from any thread, but posts made before the main thread runs may
     * collapse into only the latest value.
     */
    protected open fun postSuccess(o: T) {
        resultLiveData.postValue(@Suppress("UNCHECKED_CAST") (Result.Success(o) as R))
    }

    protected open fun postFailure(e: Throwable) {
        resultLiveData.postValue(@Suppress("UNCHECKED_CAST") (Result.Failure<T>(e) as R))
    }

}
