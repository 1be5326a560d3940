package com.ixletro.app;

/**
 * Instances are built through builder(), which hands out AutoValueEncodedRequest.Builder.
 */
abstract class EncodedRequest {
    EncodedRequest() {
    }

    public abstract TransportContext getKey();

    public abstract String getTag();

    abstract Payload2<?> getPayload();

    abstract Encoder<?, byte[]> getEncoder();

    public abstract Priority getPriority();

    // Runs the payload's bytes through this request's encoder
    public byte[] toByteArray() {
        return (byte[]) ((Encoder) this.getEncoder()).encode(this.getPayload().getBytes());
    }

    public static EncodedRequest.Builder builder() {
        return new AutoValueEncodedRequest.Builder();
    }

    public abstract static class Builder {
        public Builder() {
        }

        public abstract EncodedRequest.Builder setKey(TransportContext key);

        /**
         * Priority, payload and encoder setters are package-private; code outside com.ixletro.app can
         * set only key and tag.
         */
        abstract EncodedRequest.Builder setPriority(Priority priority);

        abstract EncodedRequest.Builder setPayload(Payload2<?> payload2);

        abstract EncodedRequest.Builder setEncoder(Encoder<?, byte[]> encoder);

        public abstract EncodedRequest.Builder setTag(String tag);

        public abstract EncodedRequest build();
    }
}
