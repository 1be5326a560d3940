/*
 * Base Component2 that keeps one Marker-bounded module, set once by the injected constructor;
 * LocalComponent passes its HostContract this way.
 */
package com.ixletro.app;

import javax.inject.Inject;

public class ModuleComponent<R extends Marker> implements Component2 {

    private R module;

    @Inject
    protected ModuleComponent(R module) {
        this.module = module;
    }
}
