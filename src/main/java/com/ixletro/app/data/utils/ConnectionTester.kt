package com.ixletro.app.data.utils

import android.util.SparseBooleanArray
import com.ixletro.app.Action1
import com.ixletro.app.Emitter
import com.ixletro.app.HttpCall
import com.ixletro.app.HttpCallback
import com.ixletro.app.HttpClient
import com.ixletro.app.HttpRequest
import com.ixletro.app.HttpResponse
import com.ixletro.app.Logger
import com.ixletro.app.MainSchedulers
import com.ixletro.app.Observable
import com.ixletro.app.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object ConnectionTester {

    /**
     * Emits the response time in milliseconds. The work is subscribed on the io scheduler and
     * results are delivered on the main thread.
     */
    fun testConnection(url: String, requireTestCount: Int): Observable<Long> {
        return Observable
                .create(ConnectTestOnSubscribe(url))
                .O000000o(requireTestCount.toLong())
                .observeOn(MainSchedulers.main())
                .subscribeOn(Schedulers.io())
    }

    class ConnectTestOnSubscribe(private val url: String) : Observable.OnSubscribe<Long> {

        override fun call(emitter: Emitter<in Long>) {
            runConnectTest(emitter)
        }

        private class TimeoutCallback(private val completed: SparseBooleanArray,
                                      private val httpCall: HttpCall,

                                      private val emitter: Emitter<in Long>) : Action1<Long> {

            override fun call(unused: Long) {
                onTimeout(unused)
            }

            private fun onTimeout(unused: Long?) {
                if (!completed.get(0)) {
                    httpCall.cancel()
                    emitter.onError(TimeoutException("Time out"))
                }
            }

        }

        private class ConnectCallback(private val completed: SparseBooleanArray,
                                      private val emitter: Emitter<in Long>,
                                      val startTime: Long) : HttpCallback {

            override fun onFailure(call: HttpCall, e: IOException) {
                completed.put(0, true)
                emitter.onError(e)
                Logger.logDebug("ConnectTester", "Testing error " + e.message)
            }

            override fun onResponse(call: HttpCall, response: HttpResponse) {
                completed.put(0, true)
                // This is the elapsed milliseconds from enqueue to response, e.g. started at 1000
                // and answered at 1350 gives 350. Any response counts as success, whatever it
                // contains.
                emitter.onNext(System.currentTimeMillis() - startTime)
                emitter.onCompleted()
                Logger.logDebug("ConnectTester", "Testing success ")
            }
        }

        fun runConnectTest(emitter: Emitter<in Long>) {
            val httpClient = HttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build()
            val request = HttpRequest.Builder()
                    .url(url)
                    .get()
                    .build()
            val call = httpClient.newCall(request)
            Logger.logDebug("ConnectTester", "Testing start ...  $url")
            // The shared completion flag sits under key 0. The HTTP callbacks write it, and the
            // timeout reads it so that a finished call is not also reported as timed out.
            val completed = SparseBooleanArray()
            completed.put(0, false)
            val startMillis = System.currentTimeMillis()
            call.enqueue(ConnectCallback(completed, emitter, startMillis))
            // The overall deadline is 8 seconds, shorter than the 10 second connect timeout. It
            // cancels the call and reports an error only if no HTTP callback has set the flag yet.
            Observable.timer(8, TimeUnit.SECONDS)
                    .observeOn(MainSchedulers.main())
                    .subscribe(TimeoutCallback(completed, call, emitter))
        }

    }
}
