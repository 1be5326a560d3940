package com.ixletro.app;

/**
 * Takes an event for a transport context and stores it for upload (TransportRuntime.enqueue).
 */
public interface Uploader {
    void upload(TransportContext context, Params event, ErrorListener listener);
}
