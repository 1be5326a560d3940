/*
 * Single-method callback whose execute takes no arguments and returns nothing.
 */
package com.ixletro.app;

public interface Action {
    void execute();
}
