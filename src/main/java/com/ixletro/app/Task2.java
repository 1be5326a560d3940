/*
 * Single-method task whose execute takes no arguments and returns nothing.
 */
package com.ixletro.app;

public interface Task2 {
    void execute();
}
