/*
 * Sends one "action_net_err" analytics event per network error, classified by exception type. A
 * null error is ignored, and any Exception thrown while tracking is swallowed, so reporting cannot
 * fail the caller.
 */
package com.ixletro.app

import com.ixletro.app.data.utils.RemoteConfigManager
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import java.net.SocketTimeoutException

object NetErrorReporter {

    fun report(e: Throwable?) {
        try {
            when (e) {
                is SocketTimeoutException -> {
                    // For timeouts, the current host URL is sent as the message rather than the
                    // exception text.
                    AnalyticsTracker.getInstance().trackEvent("action_net_err",
                            "type", "Timeout", "msg", RemoteConfigManager.getHostUrl())
                }
                is ApiException -> {
                    AnalyticsTracker.getInstance().trackEvent("action_net_err",
                            "type", "Response", "msg", e.message, "code", e.code.toString())
                }
                null -> {
                }
                else -> {
                    // Other errors use the exception's simple class name, or "NetworkError" when
                    // it has none, as with anonymous classes, and "-" when there is no message.
                    AnalyticsTracker.getInstance().trackEvent("action_net_err",
                            "type", e::class.simpleName ?: "NetworkError",
                            "msg", e.message ?: "-")
                }
            }
        } catch (ignore: Exception) {
            // ignore
        }

    }
}
