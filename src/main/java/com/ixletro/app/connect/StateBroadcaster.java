package com.ixletro.app.connect;

import android.content.Context;
import android.content.Intent;

import com.ixletro.app.connect.bean.Line;
import com.ixletro.app.connect.bean.State;

/**
 * Announces a connection state inside this app: the broadcast "connect_state_changed" that
 * ConnectManager and the quick-settings tile receive (key = the State, msg, name = the line).
 */
public final class StateBroadcaster {

    private StateBroadcaster() {
    }

    public static void sendStateBroadcast(Context context, State state) {
        sendStateBroadcast(context, state, "");
    }

    public static void sendStateBroadcast(Context context, State state, String msg) {
        Line line = ConnectManager.INSTANCE.getCurrentLine();
        context.sendBroadcast(new Intent("connect_state_changed")
                .setPackage(context.getPackageName())
                .putExtra("key", state)
                .putExtra("msg", msg)
                .putExtra("name", line != null ? line.getDisplayName() : null));
    }
}
