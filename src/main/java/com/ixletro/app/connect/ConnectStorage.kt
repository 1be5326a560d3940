/*
 * Holds connection state in memory (state, secret, count, current line) and persists a few values
 * in a keyed store: the line's type and id, two flags, and a JSON copy of the last connected line
 * with its secret. Every key passes through KeyCodec before use, and strings are hex-encoded by
 * SecretUtils on write and decoded on read.
 */
package com.ixletro.app.connect

import com.ixletro.app.AdsInitializer
import com.ixletro.app.JsonUtils
import com.ixletro.app.KeyCodec
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.connect.bean.Secret
import com.ixletro.app.connect.bean.State
import com.ixletro.app.data.utils.SecretUtils

object ConnectStorage {
    private val store = AdsInitializer("_connect_keeper")
    private var currentLine: Line? = null
    var state: State? = null
    var secret: Secret? = null
    var connectCount = 0

    var line: Line?
        get() = currentLine
        set(value) {
            currentLine = value
            // Clearing the line still writes type 1 and an empty id.
            putInt("_type", value?.type ?: 1)
            putString("_id", value?.id ?: "")
        }

    val lineId: String
        get() = getString("_id")

    /**
     * Read by ConnectManager.isServerTypeAdvanced to choose the server type.
     */
    val lineType: Int
        get() = getInt("_type")

    var isDldEnabled: Boolean
        get() = getInt("dld") == 1
        set(value) = putInt("dld", if (value) 1 else 0)

    var lastConnectTime: Long
        get() = getLong("lct")
        set(value) = putLong("lct", value)

    // Persists the current line together with its secret for a later quick connect.
    fun saveLine() {
        val lineWithSecret = line?.withSecret(secret)
        // The line returned by withSecret is what savedLine and hasSavedSecret read back later.
        putString("ql_", JsonUtils.toJson(lineWithSecret))
    }

    val savedLine: Line?
        get() = JsonUtils.fromJson(getString("ql_"), Line::class.java)

    fun hasSavedSecret(): Boolean {
        // Decodes the stored JSON on every call.
        return savedLine?.secret != null
    }

    private fun buildKey(key: String): String = KeyCodec.encode(key)

    private fun getString(key: String): String = SecretUtils.decodeHex(store.getString(buildKey(key)))

    private fun putString(key: String, value: String) {
        store.putString(buildKey(key), SecretUtils.encodeHex(value))
    }

    private fun getInt(key: String): Int = store.getInt(buildKey(key))

    private fun putInt(key: String, value: Int) {
        store.putInt(buildKey(key), value)
    }

    private fun getLong(key: String): Long = store.getLong(buildKey(key), 0)

    private fun putLong(key: String, value: Long) {
        store.putLong(buildKey(key), value)
    }
}
