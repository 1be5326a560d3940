/*
 * Holds the signed-in user's profile, VIP status and play-flow totals as keyed values in a
 * PrefsWrapper over UserDatabase's DAO. Each property's getter and setter goes through the private
 * read and write helpers at the bottom. Strings marked for encoding pass through SecretUtils on
 * write and back on read, while other types are stored directly. Construction in the main process
 * runs a one-time copy from UserControlOld, whose own construction first pulls data from
 * UserControlOld2, so getInstance can chain through both older stores. A version code kept in
 * UcPrefs decides whether that copy happens.
 */
package com.ixletro.app.data.utils

import android.text.TextUtils
import com.ixletro.app.AppKeeper
import com.ixletro.app.BasePreferences
import com.ixletro.app.BuildConfig
import com.ixletro.app.DeviceInfo
import javax.inject.Singleton

@Deprecated("no more need")
@Singleton
class UserControl private constructor() {
    /**
     * Every property reads and writes through this wrapper, and clear() empties it.
     */
    private val cache: PrefsWrapper = PrefsWrapper(UserDatabase.userDao())
    private var userVersion: Int = 0

    // Keys are stored unchanged.
    private fun keyOf(key: String): String {
        return key
    }

    init {
        // Set before migration runs, so a getInstance call reached during migration on the same
        // thread returns this object instead of building a second one, because the synchronized
        // lock is reentrant.
        instance = this
        val appKeeper = AppKeeper.getInstance()
        // Migration only runs in the main process; other processes get the object without any
        // copying.
        if (DeviceInfo.isMainProcess(appKeeper.context)) {
            migrateOldUser()
        }
    }

    companion object {
        private var instance: UserControl? = null
        @Synchronized
        fun getInstance(): UserControl {
            if (instance == null) {
                // The constructor has already assigned instance, so this assignment stores the
                // same reference again.
                val created = UserControl()
                instance = created
                return created
            }
            return instance!!
        }
    }

    /**
     * Preferences store built with the name "_uc" that records which app version last ran the
     * migration check.
     */
    class UcPrefs : BasePreferences("_uc") {
        companion object {
            private const val KEY_VERSION = "___version"

            @Volatile
            private var instance: UcPrefs? = null
            fun getInstance(): UcPrefs? {
                if (instance == null) {
                    synchronized(UcPrefs::class.java) { if (instance == null) instance = UcPrefs() }
                }
                return instance
            }
        }

        val version: Int
            get() {
                // Returns the previously stored code, or 0 if none, and then stores
                // DeviceInfo.getVersionCode(), so each read moves the marker forward: a first read
                // returns 0, and the next read returns the code written here.
                val version = getInt2(KEY_VERSION, 0)
                putInt(KEY_VERSION, DeviceInfo.getVersionCode())
                return version
            }
    }

    var token: String?
        get() {
            return readString("tk", "", true)
        }
        set(value) {
            writeString("tk", value, true)
        }
    var id: String?
        get() = readString("id", "", true)
        private set(value) {
            writeString("id", value, true)
        }

    var userType: Int?
        get() = readInt("ut", 1)
        private set(value) {
            writeInteger("ut", value)
        }

    var name: String?
        get() = readString("name", "", true)
        private set(value) {
            writeString("name", value, true)
        }

    var password: String?
        get() = readString("pwd", "", true)
        set(value) {
            writeString("pwd", value, true)
        }

    var email: String?
        get() = readString("eml", "", true)
        set(value) {
            // A null email is written as an empty string, which writeString stores without
            // encoding and readString turns back into the default "".
            writeString("eml", value ?: "", true)
        }

    var avatar: String?
        get() = readString("ava", "", false)

        private set(value) {
            writeString("ava", value, false)
        }

    var nickname: String
        get() = readString("nn", "", false)

        private set(value) {
            writeString("nn", value, false)
        }

    var vipId: Int
        get() = readInt("vip", BuildConfig.VIP_ID_NORMAL)
        set(value) {
            writeInteger("vip", value)
        }

    /**
     * Stored without encoding; when the value is unset or empty, the built-in default label is
     * returned.
     */
    var vipName: String
        get() = readString("vn", "普通用户", false)

        set(value) {
            writeString("vn", value, false)
        }

    var vipOverTime: Long
        get() = readLong("vot", 0)
        set(value) {
            writeLong("vot", value)
        }

    var inviteCode: String
        get() = readString("ic", "", true)

        set(value) {
            writeString("ic", value, true)
        }

    var totalPlayFlow: Long
        get() {
            return readLong("tpf", 0)
        }
        private set(value) {
            writeLong("tpf", value)
        }

    var totalPlayFlowUpload: Long
        get() = readLong("tpf_u", 0)
        private set(value) {
            writeLong("tpf_u", value)
        }

    var totalPlayFlowSecond: Long
        get() = readLong("tpf_s", 0)
        private set(value) {
            writeLong("tpf_s", value)
        }

    @Deprecated("")
    private fun isLoggedIn(): Boolean {
        // The "lg" flag is written in this class only by migrateOldUser.
        return readBoolean("lg", false)
    }

    fun isVipUser(): Boolean {
        // True only when "lg" is set and userType exceeds 1. For example, type 2 with the flag set
        // gives true, while an unset type reads as 1 and gives false.
        return isLoggedIn() && (userType ?: 1)  > 1
    }

    fun clear() {
        cache.clear()
    }

    // Copies the user stored by UserControlOld into this store.
    private fun migrateOldUser() {
        val uc = UcPrefs.getInstance()

        // A missing UcPrefs or stored version counts as 0, so a fresh install (0 < 272000) runs
        // the check. Reading version also records the current version code for the next start.
        if ((uc?.version ?: 0) < 272000) {
            val ucOld = UserControlOld.getInstance()
            // Only users the old store reports as VIP are copied; others keep this store's
            // defaults, and the old store is left as it is.
            if (ucOld.isVipUser()) {

                // Written first so that isLoggedIn, and therefore isVipUser, hold for the copied
                // user.
                writeBoolean("lg", true)


                // Assigning through the properties stores each value under this class's plain keys
                // and with its own encoding choices, rather than the old store's hashed keys.
                token = ucOld.token
                id = ucOld.id
                userType = ucOld.userType
                name = ucOld.name
                password = ucOld.password
                nickname = ucOld.nickname
                avatar = ucOld.avatar
                email = ucOld.email
                vipId = ucOld.vipId
                vipName = ucOld.vipName
                vipOverTime = ucOld.vipOverTime
                inviteCode = ucOld.inviteCode
                totalPlayFlow = ucOld.totalPlayFlow
                totalPlayFlowUpload = ucOld.totalPlayFlowUpload
                totalPlayFlowSecond = ucOld.totalPlayFlowSecond
            }
        }

    }

    private fun encrypt(value: String?): String {
        return SecretUtils.encodeHex(value)
    }

    private fun decrypt(value: String?): String {
        return SecretUtils.decodeHex(value)
    }


    /**
     * Returns defValue when the stored value is null or empty; otherwise it decodes the value with
     * SecretUtils when encrypt is true, or returns it as stored.
     */
    private fun readString(key: String, defValue: String, encrypt: Boolean, nullDefault: Boolean = true): String {
        var value = defValue
        val k = keyOf(key)
        // nullDefault chooses between the wrapper's getString and get lookups; every caller in
        // this class leaves it true.
        val v: String? = if (nullDefault) cache.getString(k) else cache.get(k)
        if (!TextUtils.isEmpty(v)) {
            value = if (encrypt) {
                decrypt(v)
            } else {
                v!!
            }
        }

        return value
    }

    private fun writeString(key: String, value: String?, encrypt: Boolean) {
        val k = keyOf(key)
        if (encrypt) {
            // Null and empty values are stored as given without encoding, and readString then
            // reports them as defValue.
            cache.putString(k, if (value.isNullOrEmpty()) value else encrypt(value))
        } else {
            cache.putString(k, value)
        }
    }


    private fun readBoolean(key: String, defValue: Boolean): Boolean {
        return cache.getBoolean(keyOf(key), defValue)
    }

    private fun writeBoolean(key: String, value: Boolean) {
        cache.putBoolean(keyOf(key), value)
    }

    private fun readLong(key: String, defValue: Long): Long {
        return cache.getLong(keyOf(key), defValue)
    }

    private fun writeLong(key: String, value: Long) {
        cache.putLong(keyOf(key), value)
    }

    private fun readInt(key: String, defValue: Int): Int {
        return cache.getInt(keyOf(key), defValue)
    }

    private fun writeInteger(key: String, value: Int?) {
        cache.putInteger(keyOf(key), value)
    }
}
