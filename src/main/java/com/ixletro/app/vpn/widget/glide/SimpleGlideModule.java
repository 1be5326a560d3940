package com.ixletro.app.vpn.widget.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.O00000o;
import com.ixletro.app.AppStorage;
import com.ixletro.app.o000;
import com.ixletro.app.o0000O00;
import com.ixletro.app.o0000oo;

public class SimpleGlideModule extends com.bumptech.glide.module.O000000o {

    @Override
    public void O000000o(Context context, o0000oo builder) {
        // 250 MB disk cache
        builder.O000000o(new O00000o(AppStorage.getInstance().getImageCacheDir(), 250L * 1024 * 1024));
    }

    @Override
    public void O000000o(Context context, o0000O00 glide, o000 registry) {
        super.O000000o(context, glide, registry);
    }

    @Override
    public boolean O00000o0() {
        return false;
    }
}
