/*
 * Supplies the event store's database helper to a dagger graph. get() reads the context, database
 * name and schema version from their three providers on every call and passes them to
 * SchemaManager_Factory.newInstance. This factory keeps nothing between calls, so each get()
 * yields whatever newInstance returns for the values the providers give at that moment.
 */
package com.ixletro.app;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;

import javax.inject.Provider;

/**
 * Opens the event store's database helper (transport-runtime's SchemaManager, a type that
 * library keeps to itself, hence Object) for a name and version.
 */
public final class SchemaManagerFactory implements Factory<Object> {
    private final Provider<Context> contextProvider;
    private final Provider<String> dbNameProvider;
    private final Provider<Integer> schemaVersionProvider;

    public SchemaManagerFactory(Provider<Context> contextProvider, Provider<String> dbNameProvider,
                                Provider<Integer> schemaVersionProvider) {
        this.contextProvider = contextProvider;
        this.dbNameProvider = dbNameProvider;
        this.schemaVersionProvider = schemaVersionProvider;
    }

    @Override
    public Object get() {
        // The arguments go in the order newInstance takes them, context, then name, then version;
        // the two that aren't strings make a swap fail to compile, but the name must stay in the
        // middle.
        return SchemaManager_Factory.newInstance(contextProvider.get(), dbNameProvider.get(), schemaVersionProvider.get());
    }

    /**
     * Returns a new factory each call, since each one holds its own three providers.
     */
    public static SchemaManagerFactory create(Provider<Context> contextProvider, Provider<String> dbNameProvider,
                                              Provider<Integer> schemaVersionProvider) {
        return new SchemaManagerFactory(contextProvider, dbNameProvider, schemaVersionProvider);
    }
}
