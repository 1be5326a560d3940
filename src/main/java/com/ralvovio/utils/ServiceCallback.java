/*
 * Listener base class: subclasses must implement time and state updates, while onService is an
 * optional empty hook.
 */
package com.ralvovio.utils;

import android.app.Service;

public abstract class ServiceCallback {

    public void onService(Service service, String msg) {
    }

    public abstract void onTimeUpdate(Long time, long current, long left);

    public abstract void onStateChange(boolean isPlaying, String key, String msg);
}
