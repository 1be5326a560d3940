package com.ixletro.app;

/**
 * Joins Marker with ConnectContract and declares no members of its own.
 */
public interface ProxyContract extends Marker, ConnectContract {
}
