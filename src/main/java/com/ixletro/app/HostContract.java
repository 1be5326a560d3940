package com.ixletro.app;

/**
 * Joins Marker with LocalComponentSpec and declares no members of its own.
 */
public interface HostContract extends Marker, LocalComponentSpec {
}
