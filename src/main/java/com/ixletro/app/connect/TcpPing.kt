package com.ixletro.app.connect

import java.net.InetSocketAddress
import java.net.Socket
import rx.Observable

/**
 * Times one TCP connect to host:port, in milliseconds; the stream fails when the host can't be
 * reached (5 s at most).
 */
object TcpPing {
    private const val TIMEOUT_MS = 5000

    fun ping(host: String?, port: Int): Observable<Int> {
        return Observable.fromCallable {
            Socket().use { socket ->
                val start = System.nanoTime()
                socket.connect(InetSocketAddress(host, port), TIMEOUT_MS)
                ((System.nanoTime() - start) / 1_000_000).toInt()
            }
        }
    }
}
