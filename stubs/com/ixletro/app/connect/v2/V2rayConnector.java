// Stand-in for the second device tunnel engine (V2Ray; the engine a phone runs, not in the tree),
// serving line types 1, 2, 5, 6, 99 (+100). It accepts the current line and secret as its profile
// and moves no packets: stop() (the app's "start the VPN"; the names are swapped on both sides)
// reports Connecting then Connected, resume() ("stop the VPN") Stopping then Stopped — to its
// notification delegate and as the package-limited broadcast connect_state_changed (key = State,
// msg, name), as the Shadowsocks tunnel stand-in does. pingLine times a TCP connect to the line's
// host:port (-1 when unreachable).
package com.ixletro.app.connect.v2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixletro.app.connect.BaseConnection;
import com.ixletro.app.connect.BaseVpnService;
import com.ixletro.app.connect.ConnectInfoProvider;
import com.ixletro.app.connect.bean.Line;
import com.ixletro.app.connect.bean.State;

import java.net.InetSocketAddress;
import java.net.Socket;

import rx.Observable;
import rx.schedulers.Schedulers;

public class V2rayConnector extends BaseConnection {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private BaseVpnService delegate;
    private String runningName;

    public void init(Application context, Object... others) {
        application = context;
    }

    /** The notification side: the app's delegate gets every state, as the tunnel's callbacks do. */
    public void startConnection(ConnectInfoProvider provider) {
        if (provider != null && application != null) {
            delegate = createTask(application, provider);
        }
    }

    @Override
    public void start(Context context, Object... others) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }

    /** Accepts the current line (with its secret) as the profile to run. */
    @Override
    public Observable<Boolean> isConnected() {
        return Observable.just(getCurrentLine() != null);
    }

    @Override
    public Observable<Long> pingLine(Line line) {
        if (line == null) {
            return Observable.just(-1L);
        }
        String host = line.getHost();
        int port = line.getPort();
        return Observable.fromCallable(() -> connectMillis(host, port))
                .subscribeOn(Schedulers.io());
    }

    private static long connectMillis(String host, int port) {
        if (host == null || host.isEmpty() || port < 1 || port > 65535) {
            return -1L;
        }
        try (Socket socket = new Socket()) {
            long start = System.nanoTime();
            socket.connect(new InetSocketAddress(host, port), 5000);
            return (System.nanoTime() - start) / 1_000_000;
        } catch (Exception e) {
            return -1L;
        }
    }

    /** Starts the engine with the current line. */
    @Override
    public void stop() {
        Line line = getCurrentLine();
        String name = line != null ? line.getDisplayName() : "";
        main.post(() -> {
            runningName = name;
            report(State.Connecting, name);
            report(State.Connected, name);
        });
    }

    /** Stops the engine. */
    @Override
    public void resume() {
        main.post(() -> {
            String name = runningName != null ? runningName : "";
            if (runningName != null) {
                report(State.Stopping, name);
            }
            runningName = null;
            report(State.Stopped, name);
            if (delegate != null) {
                delegate.updateNotification();
            }
        });
    }

    private void report(State state, String name) {
        if (delegate != null) {
            delegate.onStateChanged(state, name, "");
        }
        Context context = application;
        if (context != null) {
            context.sendBroadcast(new Intent("connect_state_changed")
                    .setPackage(context.getPackageName())
                    .putExtra("key", state)
                    .putExtra("msg", "")
                    .putExtra("name", name));
        }
    }
}
