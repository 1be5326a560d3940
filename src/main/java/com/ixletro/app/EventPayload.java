/*
 * Immutable pairing of an encoding and its encoded bytes. The constructor rejects null for either
 * with a NullPointerException, and the array is kept and returned without copying.
 */
package com.ixletro.app;

/**
 * An event's payload after encoding: the encoding's name and the bytes.
 */
public final class EventPayload {
    private final Priority encoding;
    private final byte[] bytes;

    public EventPayload(Priority encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    public Priority getEncoding() {
        return encoding;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
