/*
 * Takes an encoded request plus a listener for errors; TransportRuntime implements it.
 */
package com.ixletro.app;

interface Sender {

    void enqueue(EncodedRequest message, ErrorListener errorListener);

}
