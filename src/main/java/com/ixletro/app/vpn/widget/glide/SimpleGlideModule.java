/*
 * Configures the app-wide Glide setup: images are cached on disk in AppStorage's image cache
 * directory, and component registration is left to the base class.
 */
package com.ixletro.app.vpn.widget.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.ixletro.app.AppStorage;
import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class SimpleGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 250 MB disk cache
        builder.setDiskCache(new DiskLruCacheFactory(AppStorage.getInstance().getImageCacheDir(), 250L * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    /**
     * Returning false stops Glide from also looking for modules declared in the AndroidManifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
