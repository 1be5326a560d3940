package com.ixletro.app.connect;

import android.app.PendingIntent;

/**
 * What the connection's notification is built from (MergeApplication supplies it): the colour,
 * the intent a tap opens and the small icon.
 */
public interface ConnectInfoProvider {

    int getNotifyId();

    PendingIntent getPendingIntent();

    int getErrorCode();
}
