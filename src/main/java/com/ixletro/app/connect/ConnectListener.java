package com.ixletro.app.connect;

/**
 * Told on every change of the connection (state changes and each tick of the connected timer).
 */
public interface ConnectListener {

    void onChanged();
}
