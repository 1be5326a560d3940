/*
 * Measures how long an HTTP GET to a URL takes to get a response, as an RxJava Observable of
 * elapsed milliseconds. Each subscription builds a fresh OkHttp client and call, enqueues it, and
 * starts an 8-second timer. The HTTP callbacks and the timer race to claim one shared flag, so
 * only one result is reported per attempt. An error from either side triggers a resubscription
 * through retry, and so a whole new attempt. Work starts on the io scheduler and results arrive on
 * the Android main thread.
 */
package com.ixletro.app.data.utils

import android.util.SparseBooleanArray
import rx.functions.Action1
import rx.Subscriber
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.ixletro.app.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import rx.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object ConnectionTester {

    /**
     * retry(n) resubscribes after up to n errors, so requireTestCount 2 allows up to 3 requests
     * and 0 allows exactly one; success emits one value and completes.
     */
    fun testConnection(url: String, requireTestCount: Int): Observable<Long> {
        return Observable
                .create(ConnectTestOnSubscribe(url))
                .retry(requireTestCount.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Sets the completion flag under its lock. True only for the first caller, the one that
     * reports this attempt's result.
     */
    private fun claim(completed: SparseBooleanArray): Boolean = synchronized(completed) {
        val open = !completed.get(0)
        completed.put(0, true)
        open
    }

    /**
     * Every subscription, including each retry, runs runConnectTest again, so each attempt gets
     * its own call, timer and completion flag.
     */
    class ConnectTestOnSubscribe(private val url: String) : Observable.OnSubscribe<Long> {

        override fun call(emitter: Subscriber<in Long>) {
            runConnectTest(emitter)
        }

        private class TimeoutCallback(private val completed: SparseBooleanArray,
                                      private val httpCall: Call,

                                      private val emitter: Subscriber<in Long>) : Action1<Long> {

            override fun call(unused: Long) {
                onTimeout(unused)
            }

            /**
             * If the timer claims the flag first, cancelling the call makes OkHttp report
             * onFailure, but that callback finds the flag already taken and reports nothing.
             */
            private fun onTimeout(unused: Long?) {
                if (claim(completed)) {
                    httpCall.cancel()
                    emitter.onError(TimeoutException("Time out"))
                }
            }

        }

        private class ConnectCallback(private val completed: SparseBooleanArray,
                                      private val emitter: Subscriber<in Long>,
                                      val startTime: Long) : Callback {

            override fun onFailure(call: Call, e: IOException) {
                if (!claim(completed)) return
                emitter.onError(e)
                Logger.logDebug("ConnectTester", "Testing error " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // The response is closed before claiming, so its resources are released even when
                // the timeout already reported. Any HTTP status, 404 included, counts as success
                // here.
                response.close()
                if (!claim(completed)) return
                // Elapsed time covers connecting and receiving headers: started at 1000 ms and
                // answered at 1350 ms emits 350.
                emitter.onNext(System.currentTimeMillis() - startTime)
                emitter.onCompleted()
                Logger.logDebug("ConnectTester", "Testing success ")
            }
        }

        fun runConnectTest(emitter: Subscriber<in Long>) {
            // The 10-second connect timeout is longer than the 8-second timer, so a slow connect
            // ends as a TimeoutException rather than an IOException.
            val httpClient = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build()
            val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
            val call = httpClient.newCall(request)
            Logger.logDebug("ConnectTester", "Testing start ...  $url")
            // The shared completion flag sits under key 0. The HTTP callbacks and the timeout each
            // claim it under a lock so that only one of them reports a result for this attempt.
            val completed = SparseBooleanArray()
            completed.put(0, false)
            val startMillis = System.currentTimeMillis()
            call.enqueue(ConnectCallback(completed, emitter, startMillis))
            // The timer runs even after the HTTP call has finished; by then the flag is claimed
            // and its callback does nothing.
            Observable.timer(8, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimeoutCallback(completed, call, emitter))
        }

    }
}
