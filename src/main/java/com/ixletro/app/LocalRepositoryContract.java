package com.ixletro.app;

/**
 * What AppModule binds LocalRepository as. LocalRepository declares no operations, so neither does
 * this.
 */
public interface LocalRepositoryContract {
}
