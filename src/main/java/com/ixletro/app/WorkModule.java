package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.Module;

/**
 * Module named by TransportComponent; AppComponent wires the work scheduler and its config by hand.
 */
@Module
abstract class WorkModule {
}
