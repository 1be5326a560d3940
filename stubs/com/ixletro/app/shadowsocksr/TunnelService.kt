// Stand-in for the device tunnel's VPN service (com.ixletro.app.shadowsocksr, the tunnel engine a
// phone runs; not in the tree): the Service the tunnel starts while it runs, so the app can put its
// notification in the foreground (ServiceCallback.attachService). It moves no packets. Where the
// host creates started services (a phone, or a Robolectric host doing so), ShadowsocksrTunnel
// hands it to the app's callbacks; without it the tunnel still reports every state.
package com.ixletro.app.shadowsocksr

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TunnelService : Service() {
    override fun onCreate() {
        super.onCreate()
        ShadowsocksrTunnel.onServiceCreated(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = ShadowsocksrTunnel.binder()

    override fun onDestroy() {
        ShadowsocksrTunnel.onServiceDestroyed(this)
        super.onDestroy()
    }
}
