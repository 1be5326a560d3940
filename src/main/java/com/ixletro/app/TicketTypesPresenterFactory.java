/*
 * Builds TicketTypesPresenter objects. get() delegates to create(), and newInstance skips the
 * providers by taking a ready use case and AddressMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class TicketTypesPresenterFactory implements Factory {
    private Provider<UseCase<Object, List<AddressSource>>> useCaseProvider;

    private Provider<AddressMapper> mapperProvider;

    public TicketTypesPresenterFactory(Provider<UseCase<Object, List<AddressSource>>> useCaseProvider, Provider<AddressMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public TicketTypesPresenter create() {
        // On every call the use case provider and the mapper provider are each read once, so every
        // presenter gets the instances those providers currently return.
        return new TicketTypesPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static TicketTypesPresenter newInstance(UseCase<Object, List<AddressSource>> useCase, AddressMapper addressMapper) {
        return new TicketTypesPresenter(useCase, addressMapper);
    }
}
