package com.ixletro.app;

/**
 * 标记接口.
 */
public interface Marker {
}
