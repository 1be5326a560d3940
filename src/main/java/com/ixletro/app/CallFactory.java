package com.ixletro.app;

/**
 * Hands out Calls for one backend (SupportedEncodingConverterFactory is the implementation).
 */
public interface CallFactory {
    <T> Call<T> create(String name, Class<T> type, Priority encoding, Encoder<T, byte[]> converter);
}
