package com.ixletro.app;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Holds the application context and the build facts (channel, variant, debug mode) that code
 * without a Context of its own reads. ParentApplications calls init before anything else uses it.
 */
public class AppKeeper {
    private static volatile AppKeeper instance;

    private final Context context;
    private String channel = "google";
    private String variant = "release";
    private boolean debugMode;

    private AppKeeper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppKeeper.class) {
                if (instance == null) {
                    instance = new AppKeeper(context);
                }
            }
        }
    }

    public static AppKeeper getInstance() {
        return instance;
    }

    /**
     * Initialises from the given context if nothing has yet.
     */
    public static AppKeeper getInstance(Context context) {
        init(context);
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public String getString(@StringRes int id, Object... args) {
        return context.getString(id, args);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Test mode is the debug mode MergeApplication sets at start.
     */
    public boolean isTestMode() {
        return debugMode;
    }

    public String getDataDirPath() {
        return context.getApplicationInfo().dataDir;
    }

    public String getCacheDirectory() {
        return context.getCacheDir().getAbsolutePath();
    }
}
