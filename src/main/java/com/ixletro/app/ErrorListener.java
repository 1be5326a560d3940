package com.ixletro.app;

/**
 * Told the outcome of one scheduled event: null on success, else the failure.
 */
public interface ErrorListener {
    void onError(Exception e);
}
