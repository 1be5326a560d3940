/*
 * Receives a broadcast and hands it to the Listener held in the listener field, doing nothing
 * while that field is null; the intent itself is ignored.
 */
package com.ixletro.app.vpn.utils.platform.google.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface Listener {

        public void onBroadcastReceived();
    }

    private Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBroadcastReceived();
        }
    }
}
