/*
 * Connection lifecycle states, each fixed with whether a stop is allowed; only Connecting and
 * Connected return true from canStop.
 */
package com.ixletro.app.connect.bean;

public enum State {
    Idle(false),
    Connecting(true),
    Connected(true),
    Stopping(false),
    Stopped(false);

    private boolean canStop;

    State(boolean canStop) {
        this.canStop = canStop;
    }

    public boolean canStop() {
        return canStop;
    }
}
