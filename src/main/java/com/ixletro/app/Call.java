package com.ixletro.app;

/**
 * Sends events of one type through the transport (RequestAdapter is the implementation).
 */
public interface Call<T> {
    void enqueue(Payload2<T> event);

    void enqueue(Payload2<T> event, ErrorListener callback);
}
