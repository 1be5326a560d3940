/*
 * Singleton LocalComponentSpec that keeps the injected HostContract as its ModuleComponent module.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class LocalComponent extends ModuleComponent<HostContract> implements LocalComponentSpec {

    @Inject
    LocalComponent(HostContract userManager) {
        super(userManager);
    }
}
