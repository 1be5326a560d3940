// Stand-in for the device tunnel's service-side callback (com.ixletro.app.shadowsocksr, the tunnel
// engine a phone runs; not in the tree): what the tunnel tells the app as it runs. Empty defaults;
// ServiceCallbackRegistry holds the registered ones.
package com.ixletro.app.shadowsocksr

import android.app.Service
import androidx.core.app.NotificationCompat

open class ServiceCallback {
    /** The tunnel service (null while it is not running as a service) loaded a profile. */
    open fun onProfileLoaded(service: Service?, profileName: String?) {
    }

    /** The tunnel is starting. */
    open fun onStarted() {
    }

    /** Rates (bytes/s) and totals (bytes) sent and received. */
    open fun onTraffic(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {
    }

    /** The notification the tunnel service runs in the foreground with. */
    open fun createNotification(): NotificationCompat.Builder? = null

    /** 1 connecting, 2 connected, 3 stopping, 4 stopped; msg is non-empty on a failure. */
    open fun onStateChange(state: Int, profileName: String?, msg: String?) {
    }

    /** The tunnel service is running and may go to the foreground. */
    open fun attachService(service: Service) {
    }

    /** The tunnel has stopped. */
    open fun onStopped() {
    }
}
