package com.ixletro.app;

/**
 * Joins Marker with ProxyApi and declares no members of its own.
 */
public interface ProxyContract extends Marker, ProxyApi {
}
