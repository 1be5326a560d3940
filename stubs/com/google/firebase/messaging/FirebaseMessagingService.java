// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no push transport exists here).
// A push reaches the app's subclass as the system hands it over: the service is started with an
// Intent of action ACTION_MESSAGING_EVENT whose String extras are the message's data, e.g. under
// Robolectric: buildService(AppService.class, new Intent(ctx, AppService.class)
// .setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("title", "t"))
// .create().startCommand(0, 1). onStartCommand turns it into a RemoteMessage and calls
// onMessageReceived on the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        data.put(key, (String) value);
                    }
                }
            }
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
