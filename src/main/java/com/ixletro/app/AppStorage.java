package com.ixletro.app;

import java.io.File;

/**
 * Where the app keeps its files on the device: the image cache folder (Glide's disk cache,
 * SimpleGlideModule) lies in the app's cache directory.
 */
public class AppStorage {
    private static final AppStorage INSTANCE = new AppStorage();

    private AppStorage() {
    }

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public String getImageCacheDir() {
        return new File(AppKeeper.getInstance().getContext().getCacheDir(), "image_cache").getAbsolutePath();
    }
}
