package com.ixletro.app;

/**
 * A backend an event goes to: its name and optional extras.
 */
public interface Credentials {
    String getName();

    byte[] getData();
}
