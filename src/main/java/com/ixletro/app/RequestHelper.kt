/*
 * Runs OkHttp requests on a background pool and reports each outcome to an ApiCallback on the main
 * thread. A lazily created singleton builds one client, either from a builder passed to init or
 * from a default with 5-second timeouts and redirects disabled. Each enqueued request posts
 * onStart, then executes synchronously on a pool thread and reads the body as a string. It then
 * posts the code and text, and ResultRunnable picks onSuccess or onFailure through the callback's
 * isSuccessCode. Exceptions during the request or inside the callback are reported as code 404.
 */
package com.ixletro.app

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class RequestHelper private constructor(builder: OkHttpClient.Builder?) {

    private var clientBuilder: OkHttpClient.Builder? = null
    private var client: OkHttpClient? = null
    /**
     * Ten core threads, each named request_helper-thread by the factory below.
     */
    private val executor: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(10, RequestThreadFactory)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val defaultCallback = ApiCallback()

    companion object {

        @Volatile
        private var instance: RequestHelper? = null

        private val defaultClientBuilder = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).
        writeTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false)

        fun getInstance(): RequestHelper? {
            init()
            return instance
        }

        // Double-checked locking creates the instance once; a builder passed after that is
        // ignored, so a custom builder must go to init before the first getInstance.
        fun init(builder: OkHttpClient.Builder? = null) {
            if (instance == null) {
                synchronized(RequestHelper::class.java) {
                    if (instance == null) {
                        instance = RequestHelper(builder)
                    }
                }
            }
        }
    }

    init {
        initClient(builder)
    }

    /**
     * A null callback is replaced by the do-nothing default, so the null checks in postStart and
     * postResult do not skip for requests made here.
     */
    fun enqueue(request: Request, callback: ApiCallback?) {
        executeAsync(request, callback ?: defaultCallback)
    }

    @Throws(IOException::class)
    private fun executeSync(request: Request): Response {
        return client!!.newCall(request).execute()
    }

    private fun initClient(builder: OkHttpClient.Builder?) {
        val newBuilder = builder ?: defaultClientBuilder
        this.clientBuilder = newBuilder
        this.client = newBuilder.build()
    }

    private fun executeAsync(request: Request, callback: ApiCallback?) {
        executor.execute(object : Runnable {

            override fun run() {
                postStart(callback)
                var body: ResponseBody? = null
                try {
                    val response = executeSync(request)
                    val code = response.code()
                    body = response.body()
                    // The whole body is read into a string here; a missing body gives null, which
                    // ResultRunnable later replaces.
                    val msg = if (body != null) body.string() else null
                    postResult(callback, code, msg)
                } catch (e: Exception) {
                    // Network errors and body-reading exceptions become code 404 with the
                    // exception message, which the default isSuccessCode treats as failure.
                    postResult(callback, 404, e.message)
                } finally {
                    // Runs after the result has been posted, whether the request succeeded or not.
                    body?.close()
                }
            }
        })
    }

    private fun postResult(callback: ApiCallback?, code: Int, msg: String?) {
        if (callback == null) {
            return
        }
        mainHandler.post(ResultRunnable(callback, code, msg))
    }

    private fun postStart(callback: ApiCallback?) {
        if (callback == null) {
            return
        }
        mainHandler.post(StartRunnable(callback))
    }

    private object RequestThreadFactory : ThreadFactory {

        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.name = "request_helper-thread"
            return thread
        }
    }

    private class StartRunnable(private val callback: ApiCallback) : Runnable {

        override fun run() {
            this.callback.onStart()
        }
    }

    private class ResultRunnable(
        private val callback: ApiCallback,
        private val code: Int,
        private val msg: String?
    ) : Runnable {

        override fun run() {
            try {
                // A missing or empty message becomes "" on success and "null" on failure; a 500
                // with no body calls onFailure(500, "null").
                if (callback.isSuccessCode(code)) {
                    callback.onSuccess(code, if (!msg.isNullOrEmpty()) msg else "")
                } else {
                    callback.onFailure(code, if (!msg.isNullOrEmpty()) msg else "null")
                }
            } catch (e: Exception) {
                // An exception thrown from onSuccess or onFailure is reported as a 404 failure;
                // one thrown again from onFailure is not caught.
                callback.onFailure(code = 404, msg = e.message ?: "null")
            }
        }
    }
}
