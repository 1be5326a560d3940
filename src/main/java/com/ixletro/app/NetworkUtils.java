package com.ixletro.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.text.TextUtils;

/**
 * Network checks made before connecting.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether the current network sends traffic through a configured HTTP proxy. */
    public static boolean isWifiProxy(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = manager != null ? manager.getDefaultProxy() : null;
        return proxy != null && !TextUtils.isEmpty(proxy.getHost()) && proxy.getPort() > 0;
    }
}
