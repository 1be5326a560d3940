/*
 * Static reads of device and app facts, computed fresh on every call with nothing cached. The
 * version, network and package lookups use the context AppKeeper holds, so AppKeeper must hold a
 * context before they run; the other methods take a context or need none. Lookups that find
 * nothing fall back to a default (0, an empty string, false or the package name) instead of
 * throwing.
 */
package com.ixletro.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Process;

import java.util.List;

/**
 * Facts about the device and the installed app, read on demand. App facts come from the context
 * AppKeeper holds.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Both version getters use this; a package that is not found yields null, which they turn into
     * 0 or an empty string.
     */
    private static PackageInfo getPackageInfo() {
        Context context = AppKeeper.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Reads the system-wide display metrics rather than an activity's, in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimen, and the height is then 0
        // as well.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getProcessName(Context context) {
        // From API 28 (P) the platform reports the process name directly. Earlier releases scan
        // the running processes for this pid and fall back to the package name when none matches
        // or the list is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A null name counts as the main process.
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppKeeper.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads an int system property; 0 when it is unset or cannot be read.
     */
    public static int getSystemPropertyInt(String key) {
        // SystemProperties is reached by reflection with 0 as its default, and any reflection
        // failure also gives 0, so a caller cannot tell an unset key from a stored 0.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object value = c.getMethod("getInt", String.class, int.class).invoke(null, key, 0);
            return value instanceof Integer ? (Integer) value : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isDebugger(Context context) {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /**
     * True when the Xposed framework's bridge class can be loaded.
     */
    public static boolean isXposed() {
        // Throwable, not just ClassNotFoundException, is caught, so linkage or initialisation
        // errors while loading also read as false.
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
