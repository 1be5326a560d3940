package com.ixletro.app;

/**
 * Joins Marker with HostApi and declares no members of its own.
 */
public interface HostContract extends Marker, HostApi {
}
