package com.ixletro.app.connect;

import android.content.Context;

import com.ixletro.app.connect.bean.Line;

import rx.Observable;

/**
 * What ConnectManager drives: one VPN connection. The names stop() and resume() are swapped on
 * both sides: stop() starts the VPN with the prepared profile, resume() stops it.
 */
public interface ConnectController {

    /** Prepares the profile of the current line and secret; emits whether it is ready. */
    Observable<Boolean> isConnected();

    /** Measures a line (milliseconds, -1 when it fails). */
    Observable<Long> connect(Line line);

    void start(Context context, Object... others);

    /** ConnectManager's name for start. */
    default void start3(Context context, Object... others) {
        start(context, others);
    }

    void pause();

    void release();

    /** Stops the VPN. */
    void resume();

    /** Starts the VPN. */
    void stop();
}
