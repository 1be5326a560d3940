// Stand-in for the device tunnel's helper (com.ixletro.app.shadowsocksr, the tunnel engine a phone
// runs; not in the tree): holds the profile store and the selected profile id that the tunnel
// (ShadowsocksrTunnel, behind IShadowsocksService) starts when asked with setPort(id).
package com.ixletro.app.shadowsocksr

import android.app.Application
import com.ixletro.app.shadowsocksr.database.ProfileManager

class ShadowsocksrHelper private constructor(val application: Application) {
    val manager = ProfileManager()

    @Volatile
    var selectedId: Int = -1
        private set

    /** A phone's engine readies its native parts here; the stand-in has none to ready. */
    fun prepare() {
    }

    fun selectProfile(id: Int) {
        selectedId = id
    }

    /** Called after the tunnel's binder died; the stand-in holds nothing that must be freed. */
    fun release() {
    }

    companion object {
        @Volatile
        private var helper: ShadowsocksrHelper? = null

        @JvmStatic
        fun init(application: Application) {
            synchronized(this) {
                if (helper == null) helper = ShadowsocksrHelper(application)
            }
        }

        @JvmStatic
        val instance: ShadowsocksrHelper
            get() = helper ?: throw IllegalStateException("ShadowsocksrHelper.init(application) first")
    }
}
