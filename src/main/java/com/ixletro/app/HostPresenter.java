/*
 * Holds a CachedRepository over Marker2 and clears its cache whenever RxBus posts on the
 * remote_host_changed2 tag; the posted host string is ignored.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HostPresenter extends CachedRepository<Marker2> implements HostContract {

    @Inject
    HostPresenter() {
        RxBus.get().register(this);
    }

    @Subscribe(tags = {@Tag("remote_host_changed2")})
    public void onHostChanged(String host) {
        super.clearCache();
    }
}
