/*
 * Abstract record with count, limit, length, name, type, status and data. Instances come from a
 * Builder returned by fromString or fromBytes, which seed the name or the byte data. Every such
 * builder is an AutoValueLogEvent.LogEventBuilder.
 */
package com.ixletro.app;

public abstract class Payload {

    public abstract long getCount();

    public abstract long getLimit();

    public abstract long getLength();

    public abstract String getName();

    public abstract NetworkInfo2 getType();

    public abstract Integer getStatus();

    public abstract byte[] getData();

    public abstract static class Builder {
        public abstract Builder setCount(long count);

        public abstract Builder setStatus(Integer status);

        public abstract Builder setLimit(long limit);

        public abstract Builder setType(NetworkInfo2 type);

        /**
         * setData and setName are package-private, so code outside this package can set them only
         * through fromBytes and fromString.
         */
        abstract Builder setData(byte[] data);

        public abstract Builder setLength(long length);

        abstract Builder setName(String name);

        public abstract Payload build();
    }

    public static Builder fromString(String value) {
        return newBuilder().setName(value);
    }

    public static Builder fromBytes(byte[] value) {
        return newBuilder().setData(value);
    }

    private static Builder newBuilder() {
        return new AutoValueLogEvent.LogEventBuilder();
    }
}
