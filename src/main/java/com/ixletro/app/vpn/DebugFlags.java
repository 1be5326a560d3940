/*
 * Holds one global debug switch as a boxed Boolean, set to false.
 */
package com.ixletro.app.vpn;

/**
 * Debug flags.
 */
public final class DebugFlags {
    public static final Boolean DEBUG = false;

}
