/*
 * Presents two connections, one Shadowsocks-based and one V2Ray-based, as a single BaseConnection.
 * Setup, listener, start and pause calls go to both. pingLine and isConnected pick one connection
 * by the line's numeric type. isConnected also stores the picked connection in listener2. stop
 * acts only on that stored connection, while resume and release use it or fall back to both when
 * it is unset. So isConnected has to run before stop does anything, and pause clears the choice.
 */
package com.ixletro.app.vpn

import android.app.Application
import android.content.Context
import com.ixletro.app.ShadowsocksController
import rx.Observable
import com.ixletro.app.connect.BaseConnection
import com.ixletro.app.connect.ConnectController
import com.ixletro.app.connect.ConnectInfoProvider
import com.ixletro.app.connect.ConnectListener
import com.ixletro.app.connect.bean.Line
import com.ixletro.app.connect.v2.V2rayConnector

class VpnConnectionManager:BaseConnection() {
    private var vpnConnection:VpnConnection? = null
    private var v2Connection:V2Connection? = null
    private var listener2: ConnectController? = null
    /**
     * Creates both connections and forwards the same extra arguments to each; until this runs the
     * fields stay null, so the null-safe calls elsewhere do nothing.
     */
    fun init(context: Application,vararg extra:Any){
        vpnConnection = VpnConnection()
        vpnConnection?.init(context,*extra)
        v2Connection = V2Connection()
        v2Connection?.init(context,*extra)
    }

    fun setNotificationConfig(config: ConnectInfoProvider){
        vpnConnection?.subscribeCallback(config)
        // The same provider goes to subscribeCallback on the Shadowsocks side and to
        // startConnection on the V2Ray side.
        v2Connection?.startConnection(config)
    }

    // Line types 3/103 are served by the Shadowsocks connection, the others by V2Ray
    override fun pingLine(line: Line?): Observable<Long?>? {
        // A null line gives a null type and lands in the else branch, so it yields -1; type 105
        // goes to V2Ray, type 4 to -1. If init has not run, the non-null assertions throw
        // NullPointerException.
        return when (line?.type) {
            1,99,101->{
                v2Connection?.pingLine(line)!!
            }
            2,102,5,105,6,106 -> {
                v2Connection?.pingLine(line)!!
            }
            3,103 -> {
                vpnConnection?.pingLine(line)!!
            }
            else -> {
                Observable.just(-1L)
            }
        }
    }

    override fun setListener(listener: ConnectListener) {
        vpnConnection?.setListener(listener)
        v2Connection?.setListener(listener)
    }

    override fun start(context: Context, vararg extra:Any) {
        vpnConnection?.start(context,*extra)
        v2Connection?.start(context, *extra)
    }


    override fun isConnected(): Observable<Boolean>? {
        val line = getCurrentLine()
        // Types 1, 101, 2, 102, 5, 105, 6, 106 and 99 pick V2Ray, and 3 and 103 pick Shadowsocks.
        // Any other type, or no current line, returns false and leaves listener2 with its earlier
        // value.
        return when (line?.type) {
            1,101 ->{
                v2Connection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            2,102 ->{
                v2Connection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            3,103 ->{
                vpnConnection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            5,105 ->{
                v2Connection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            6,106 ->{
                v2Connection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            99 ->{
                v2Connection?.let {
                    listener2 = it
                    it.isConnected()
                }
            }
            else -> {
                Observable.just(false)
            }
        }
    }

    override fun stop() {
        // If listener2 is null, because isConnected has not picked a connection or pause cleared
        // it, nothing is stopped.
        listener2?.stop()
    }

    override fun pause() {
        vpnConnection?.pause()
        v2Connection?.pause()
        // With the choice cleared, a later resume or release goes to both connections until
        // isConnected picks one again.
        listener2 = null
    }

    override fun resume() {
        // The run block runs whenever the safe call yields null, which includes listener2 being
        // null.
        listener2?.resume()?:run{
            vpnConnection?.resume()
            v2Connection?.resume()
        }
    }

    override fun release() {
        // Same fallback as resume: the chosen connection only, else both.
        listener2?.release()?:run{
            vpnConnection?.release()
            v2Connection?.release()
        }
    }
    /**
     * Inner subclasses that add no members; as inner classes each keeps a reference to the owning
     * manager.
     */
    inner class VpnConnection : ShadowsocksController()
    inner class V2Connection:V2rayConnector()
}
