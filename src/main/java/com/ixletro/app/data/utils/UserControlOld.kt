/*
 * Stores the same user profile fields as UserControl in a PrefsWrapper over UserDatabaseOld246's
 * DAO. Every key is hashed with Md5Util.md5 before it reaches the store, and strings are encoded
 * with SecretUtils unless a call passes encryptValue = false. Besides the shared fields, it writes
 * an enabled flag, a daily trial count and VPN values, which have setters only. Construction in
 * the main process copies a logged-in user from UserControlOld2 when the recorded version is below
 * 246010, then clears UserControlOld2. UserControl reads this class as its own migration source.
 */
package com.ixletro.app.data.utils

import android.text.TextUtils
import com.ixletro.app.AppKeeper
import com.ixletro.app.BasePreferences
import com.ixletro.app.BuildConfig
import com.ixletro.app.DeviceInfo
import com.ixletro.app.Logger
import com.ixletro.app.Md5Util
import javax.inject.Singleton

@Deprecated("too large...")
@Singleton
class UserControlOld private constructor() {

    /**
     * Backing store for every field, addressed only through the hashed keys produced by md5Key.
     */
    private var cache = PrefsWrapper(UserDatabaseOld246.userDao())
    private var userVersion: Int = 0

    init {
        // Assigned before migration so that a reentrant getInstance call on the same thread
        // returns this object.
        instance = this
        val appKeeper = AppKeeper.getInstance()
        if (DeviceInfo.isMainProcess(appKeeper.context)) {
            migrateOldUser()
        }
    }

    companion object {

        private var instance: UserControlOld? = null
        @Synchronized
        fun getInstance(): UserControlOld {
            if (instance == null) {
                val created = UserControlOld()
                instance = created
                return created
            }
            return instance!!
        }
    }

    /**
     * Built with the same "_uc" name as UserControl.UcPrefs, but its version getter writes back a
     * different value.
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
                // Writes back exactly the value just read, so this getter leaves the stored marker
                // unchanged; a stored 0 reads as 0 on every call.
                val version = getInt2(KEY_VERSION, 0)
                putInt(KEY_VERSION, version)
                return version
            }
    }

    var token: String?
        get() {
            return readString("tk", "")
        }
        set(value) {
            writeString("tk", value)
        }
    var id: String?
        get() = readString("id", "")

        private set(value) {
            writeString("id", value)
        }

    var userType: Int?
        get() = readInt("ut", 1)
        private set(value) {
            writeInteger("ut", value)
        }

    var name: String?
        get() = readString("name", "")
        private set(value) {
            writeString("name", value)
        }

    var password: String?
        get() = readString("pwd", "")
        set(value) {
            writeString("pwd", value)
        }

    var email: String?
        get() = readString("eml", "")
        set(value) {
            writeString("eml", value ?: "")
        }

    /**
     * The calls passing false store avatar, nickname and vipName without SecretUtils; the other
     * strings take the default of true and are encoded.
     */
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
        get() = readString("ic", "")

        set(value) {
            writeString("ic", value)
        }

    /**
     * Read-only here, so these totals come only from whatever the store already holds under the
     * hashed keys, or else 0.
     */
    val totalPlayFlow: Long

        get() {
            return readLong("tpf", 0)
        }

    val totalPlayFlowUpload: Long
        get() = readLong("tpf_u", 0)

    val totalPlayFlowSecond: Long

        get() = readLong("tpf_s", 0)

    /**
     * Stored under "ue"; nothing in this class reads it back.
     */
    fun setUserEnabled(enabled: Boolean) {
        writeBoolean("ue", enabled)
    }

    private fun setVipTrialDailyTimes(trialDailyTimes: Int) {
        // Logs the count at debug level before storing it under its key exactly as written.
        Logger.logDebug("UserControl", "setVipTrialDailyTimes $trialDailyTimes")
        writeInteger("vtd ", trialDailyTimes)
    }

    fun setVpnNetflow(netflow: String) {
        // The VPN values are stored encoded under hashed keys, and this class has no getters for
        // them.
        writeString("vnf", netflow)
    }

    fun setVpnBandwidth(netflow: String) {
        writeString("vb", netflow)
    }

    fun setVpnKeepTime(netflow: String) {
        writeString("vkt", netflow)
    }


    @Deprecated("")
    private fun isLoggedIn(): Boolean {
        return readBoolean("lg", false)
    }

    fun isVipUser(): Boolean {
        return isLoggedIn() && (userType ?: 1)  > 1
    }

    fun clear() {
        cache.clear()
    }

    /**
     * Every helper hashes the short key with this before touching the store, so the same field
     * name lands on a different stored key than in UserControl.
     */
    private fun md5Key(key: String): String = Md5Util.md5(key)

    // Copies a logged-in user from UserControlOld2 into this store and clears the old one.
    private fun migrateOldUser() {
        val uc = UcPrefs.getInstance()

        // A missing UcPrefs or stored version counts as 0; for example, 0 < 246010 makes the copy
        // check run.
        if ((uc?.version ?: 0) < 246010) {
            // Only a logged-in UserControlOld2 user is copied; otherwise nothing is written and
            // UserControlOld2 is left uncleared.
            if (UserControlOld2.getInstance().isLoggedIn) {
                // Set first so isLoggedIn reports true for the copied user.
                writeBoolean("lg", true)

                token = UserControlOld2.getInstance().token
                id = UserControlOld2.getInstance().id
                userType = UserControlOld2.getInstance().userType
                name = UserControlOld2.getInstance().name
                password = UserControlOld2.getInstance().password
                nickname = UserControlOld2.getInstance().nickname
                avatar = UserControlOld2.getInstance().avatar
                email = UserControlOld2.getInstance().email
                // Fields without a settable property here are written through the dedicated setter
                // functions.
                setUserEnabled(UserControlOld2.getInstance().isEnabled)
                vipId = UserControlOld2.getInstance().vip
                vipName = UserControlOld2.getInstance().vipName
                vipOverTime = UserControlOld2.getInstance().vipOverTime
                setVipTrialDailyTimes(UserControlOld2.getInstance().vipTrialDailyTimes)
                setVpnBandwidth(UserControlOld2.getInstance().vpnBandwidth)
                setVpnKeepTime(UserControlOld2.getInstance().vpnKeepTime)
                setVpnNetflow(UserControlOld2.getInstance().vpnNetflow)
                inviteCode = UserControlOld2.getInstance().inviteCode

                // Cleared only after every field has been read from it.
                UserControlOld2.getInstance().clear()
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
     * Hashes the key, returns defValue for a null or empty stored value, and otherwise decodes
     * with SecretUtils when encryptValue is true.
     */
    private fun readString(key: String, defValue: String, encryptValue: Boolean = true): String {
        var value = defValue
        val k = md5Key(key)
        val v = cache.get(k)
        if (!TextUtils.isEmpty(v)) {
            value = if (encryptValue) {
                decrypt(v)
            } else {
                v!!
            }
        }

        return value
    }

    private fun writeString(key: String, value: String?, encryptValue: Boolean = true) {
        val k = md5Key(key)
        // Null and empty values skip encoding, so a later readString returns the default for them.
        val v = if (encryptValue) {
            if (value.isNullOrEmpty()) value else encrypt(value)
        } else {
            value
        }
        cache.putString(k, v)
    }


    private fun readBoolean(key: String, defValue: Boolean): Boolean {
        return cache.getBoolean(md5Key(key), defValue)
    }

    private fun writeBoolean(key: String, value: Boolean) {
        cache.putBoolean(md5Key(key), value)
    }

    private fun readLong(key: String, defValue: Long): Long {
        return cache.getLong(md5Key(key), defValue)
    }

    private fun writeLong(key: String, value: Long) {
        cache.putLong(md5Key(key), value)
    }

    private fun readInt(key: String, defValue: Int): Int {
        return cache.getInt(md5Key(key), defValue)
    }

    private fun writeInteger(key: String, value: Int?) {
        cache.putInteger(md5Key(key), value)
    }
}
