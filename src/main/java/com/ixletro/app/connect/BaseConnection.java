package com.ixletro.app.connect;

import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixletro.app.AppKeeper;
import com.ixletro.app.connect.bean.Line;
import com.ixletro.app.connect.bean.Route;
import com.ixletro.app.connect.bean.Secret;
import com.ixletro.app.connect.bean.State;

import rx.Observable;

/**
 * Base of the connections (the Shadowsocks and V2Ray engines and the manager that picks between
 * them): the current line, its secret and the connection settings the next profile is built from,
 * the listener told of changes, and the notification side (createTask).
 * A subclass measures lines under one of two names, connect or pingLine; each answers through the
 * other, so a subclass overrides one of them.
 */
public abstract class BaseConnection implements ConnectController {
    private ConnectListener listener;

    protected Context getContext() {
        return AppKeeper.getInstance().getContext();
    }

    public Line getCurrentLine() {
        return ConnectManager.INSTANCE.getCurrentLine();
    }

    protected Secret getSecret() {
        return ConnectManager.INSTANCE.getSecret();
    }

    protected Route route() {
        return ConnectManager.INSTANCE.getRoute();
    }

    protected boolean proxyApps() {
        return ConnectManager.INSTANCE.getProxyAppEnabled();
    }

    protected boolean ipv6() {
        return ConnectManager.INSTANCE.getIpv6Enabled();
    }

    protected boolean udpdns() {
        return ConnectManager.INSTANCE.getUdpEnabled();
    }

    protected String individual() {
        return ConnectManager.INSTANCE.getProxyAppPackages();
    }

    @Override
    public Observable<Long> connect(Line line) {
        return pingLine(line);
    }

    public Observable<Long> pingLine(Line line) {
        return connect(line);
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    protected void notifyChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Reports a state of this connection to the app (ConnectManager, the tile) and the listener. */
    protected void updateState(State state, String msg) {
        StateBroadcaster.sendStateBroadcast(getContext(), state, msg);
        notifyChanged();
    }

    /**
     * The notification side of a connection: BaseVpnService with the provider's colour, intent and
     * icon; each tick of its connected timer tells the listener.
     */
    protected BaseVpnService createTask(Context context, ConnectInfoProvider provider) {
        return new BaseVpnService(context) {
            @Override
            public int getNotifyId() {
                return provider.getNotifyId();
            }

            @Override
            public PendingIntent getPendingIntent() {
                return provider.getPendingIntent();
            }

            @Override
            public int getErrorCode() {
                return provider.getErrorCode();
            }

            @Override
            protected void onConnectStarted() {
                notifyChanged();
            }
        };
    }
}
