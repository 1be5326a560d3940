/*
 * Singleton pool of ConnectContract. ConnectDelegate is its first slot, ConnectRepository its
 * second, and no third slot is set.
 */
package com.ixletro.app;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectPool extends ComponentPool<ConnectContract> {

    @Inject
    ConnectPool(Context context, ConnectDelegate delegate, ConnectRepository api) {
        super(context, delegate, api, null);
    }
}
