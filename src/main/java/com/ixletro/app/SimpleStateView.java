/*
 * Abstract SecretView with empty state calls, which leaves only the two showSecret overloads to
 * subclasses.
 */
package com.ixletro.app;

public abstract class SimpleStateView implements SecretView {

    @Override
    public void showStateLoading() {

    }

    @Override
    public void showStateEmpty() {

    }

    @Override
    public void showStateError() {

    }

    @Override
    public void showStateContent() {

    }
}
