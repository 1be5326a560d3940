package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.Module;

/**
 * Module named by TransportComponent; AppComponent wires the uploader and event store by hand.
 */
@Module
abstract class ExecutionModule {
}
