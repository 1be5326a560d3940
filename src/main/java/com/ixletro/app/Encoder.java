package com.ixletro.app;

/**
 * Turns a value of one type into another; EncodedRequest uses it to turn an event payload into bytes.
 */
public interface Encoder<T, U> {
    U encode(T value);
}
