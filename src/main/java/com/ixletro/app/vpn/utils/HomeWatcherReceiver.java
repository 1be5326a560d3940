/*
 * Broadcast receiver that, for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, reads the "reason" extra
 * and logs it. It calls the overridable onHomeKey hook only when the reason is "homekey"; the
 * other recognised reasons are only logged.
 */
package com.ixletro.app.vpn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixletro.app.Logger;

/**
 * Home 键监听广播
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logInfoArgs("onReceive: action: " + action);
        // An intent can arrive without an action, so returning early avoids calling equals on
        // null.
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            Logger.logInfoArgs("reason: " + reason);

            if ("homekey".equals(reason)) {
                Logger.logInfoArgs("homekey");
                onHomeKey();
            }else if ("recentapps".equals(reason)) {
                // 长按Home键 或者 activity切换键
                Logger.logInfoArgs("long press home key or activity switch");
            } else if ("lock".equals(reason)) {
                // 锁屏
                Logger.logInfoArgs("lock");
            } else if ("assist".equals(reason)) {
                Logger.logInfoArgs("assist");
            }

        }
    }

    /**
     * Empty here, so nothing happens on a Home press unless a subclass overrides this.
     */
    public void onHomeKey(){

    }

}
