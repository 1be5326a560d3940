/*
 * Wraps android.util.Log with a fixed default tag. debug, debug(tag) and d only forward to
 * logDebug, so every call ends in Log.d, Log.i or Log.e. A null tag falls back to TAG. A null
 * message is logged as the text "null", because toString on a nullable receiver returns that.
 */
package com.ixletro.app

import android.util.Log

/**
 * Log output for the whole app through android.util.Log. Calls without a tag use TAG; the *Args
 * forms append their extra arguments to the message.
 */
object Logger {
    private const val TAG = "ixletro"

    @JvmStatic
    fun logDebug(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun debug(msg: String?) {
        logDebug(msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        logDebug(tag, msg)
    }

    @JvmStatic
    fun d(msg: String?) {
        logDebug(msg)
    }

    @JvmStatic
    fun logDebugArgs(msg: String?, vararg args: Any?) {
        Log.d(TAG, join(msg, args))
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun logInfoArgs(msg: String?, vararg args: Any?) {
        Log.i(TAG, join(msg, args))
    }

    @JvmStatic
    fun logError(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        Log.e(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag ?: TAG, msg.toString(), tr)
    }

    @JvmStatic
    fun logErrorArgs(msg: String?, vararg args: Any?) {
        Log.e(TAG, join(msg, args))
    }

    @JvmStatic
    fun logObject(obj: Any?) {
        Log.d(TAG, obj.toString())
    }

    @JvmStatic
    fun logJson(json: String?) {
        Log.d(TAG, json.toString())
    }

    private fun join(msg: String?, args: Array<out Any?>): String {
        // With no extra args, only the message is logged. Otherwise the args are joined with
        // single spaces after the message. For example, message "a" with args 1 and 2 gives "a 1
        // 2", and a null message with those args gives "null 1 2".
        return if (args.isEmpty()) msg.toString() else msg + " " + args.joinToString(" ")
    }
}
