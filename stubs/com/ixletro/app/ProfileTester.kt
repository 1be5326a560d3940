// Stand-in for the device tunnel engine's profile tester (the engine a phone runs; not in the
// tree): measures a profile by timing a TCP connect to its host:remotePort on a background thread
// and reports the milliseconds through onProfileUpdated (-1 when the server can't be reached).
package com.ixletro.app

import android.content.Context
import com.ixletro.app.shadowsocksr.database.Profile
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ProfileTester private constructor() {
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "ProfileTester").apply { isDaemon = true }
    }

    fun test(context: Context?, profile: Profile, adapter: ProfileAdapter) {
        executor.execute { adapter.onProfileUpdated(profile, connectMillis(profile.host, profile.remotePort)) }
    }

    private fun connectMillis(host: String, port: Int): Long {
        if (host.isEmpty() || port !in 1..65535) return -1
        return try {
            Socket().use { socket ->
                val start = System.nanoTime()
                socket.connect(InetSocketAddress(host, port), TIMEOUT_MS)
                (System.nanoTime() - start) / 1_000_000
            }
        } catch (e: Exception) {
            -1
        }
    }

    companion object {
        private const val TIMEOUT_MS = 5000
        private val tester = ProfileTester()

        @JvmStatic
        fun getInstance(): ProfileTester = tester
    }
}
