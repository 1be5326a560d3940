/*
 * Sends analytics events to Firebase Analytics through one process-wide instance created by init.
 * Every event bundle starts from createBundle, so the user id, user type, VIP name and app version
 * travel with each page-view and custom event. Custom events enter through the varargs trackEvent
 * (or its track and logEvent aliases), which splits alternating arguments into key and value
 * arrays and hands them to the array overload that builds and logs the bundle.
 */
package com.ixletro.app.presentation.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletro.app.DeviceInfo;
import com.ixletro.app.Logger;
import com.ixletro.app.data.utils.UserManager;

public class AnalyticsTracker {
    /**
     * Null until init runs, and getInstance returns this field as it is, so init must be called
     * before any caller tracks an event.
     */
    private static AnalyticsTracker instance;
    private FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {
        instance = new AnalyticsTracker(context);
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackViewStart(String page) {
        Bundle bundle = createBundle();
        bundle.putString("page", page);
        firebaseAnalytics.logEvent("onViewStart", bundle);
    }

    public void trackViewEnd(String page) {
        Bundle bundle = createBundle();
        bundle.putString("page", page);
        firebaseAnalytics.logEvent("onViewEnd", bundle);
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, (String[]) null, (String[]) null);
    }

    /** trackEvent under the names most callers use (track / logEvent). */
    public void track(String eventName, String... values) {
        trackEvent(eventName, values);
    }

    public void logEvent(String eventName, String... values) {
        trackEvent(eventName, values);
    }

    /** Takes alternating key/value pairs; an odd count is ignored. */
    public void trackEvent(String eventName, String... values) {
        Logger.logDebug("onEvent " + eventName);
        if (values == null) {
            trackEvent(eventName);
            return;
        } else if (values.length % 2 != 0) {
            return;
        } else {
            String[] keys = new String[(values.length / 2)];
            String[] realValues = new String[(values.length / 2)];
            for (int i = 0; i < values.length; i++) {
                if (i % 2 == 0) {
                    keys[i / 2] = values[i];
                } else {
                    realValues[i / 2] = values[i];
                }
            }
            trackEvent(eventName, keys, realValues);
        }
    }

    /**
     * Logs nothing when the name is null or empty. Matching arrays add one entry per pair plus a
     * summary entry whose key and value are the comma-joined lists: keys [type, page] with values
     * [a, b] also add "type , page" = "a , b". Null or mismatched arrays leave only the user
     * fields.
     */
    public void trackEvent(String eventName, String[] keys, String[] values) {
        if (!TextUtils.isEmpty(eventName)) {
            Bundle bundle = createBundle();
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            if (!(keys == null || values == null || keys.length != values.length)) {
                for (int i = 0; i < keys.length; i++) {
                    bundle.putString(keys[i], values[i]);
                    sb.append(i == 0 ? "" : " , ");
                    sb.append(keys[i]);
                    sb2.append(i == 0 ? "" : " , ");
                    sb2.append(values[i]);
                }
            }
            if (sb.length() > 0 && sb2.length() > 0) {
                bundle.putString(sb.toString(), sb2.toString());
            }
            Logger.logDebug("onEvent " + eventName + " bundle " + bundle.toString());
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", UserManager.obtainInstance().getUserId());
        bundle.putString("userType", String.valueOf(UserManager.obtainInstance().getUserType()));
        bundle.putString("userVip", UserManager.obtainInstance().getVipName());
        bundle.putString("versionCode", String.valueOf(DeviceInfo.getVersionName()));
        return bundle;
    }
}
