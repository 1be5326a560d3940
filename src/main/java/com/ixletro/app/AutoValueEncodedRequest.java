/*
 * Holds a transport context, optional tag, payload, encoder and priority as final fields. The
 * nested Builder collects them, throwing at once on a null for any of them except the tag, and
 * build() checks all required ones together before calling the private constructor. Messages and
 * toString use other labels: transportContext, transportName, event, transformer and encoding.
 */
package com.ixletro.app;

/**
 * The value class behind EncodedRequest.builder(); build() requires every field but the tag.
 */
final class AutoValueEncodedRequest extends EncodedRequest {
    private final TransportContext key;
    private final String tag;
    private final Payload2<?> payload;
    private final Encoder<?, byte[]> encoder;
    private final Priority priority;

    /**
     * Private, so build() is the way instances are made and the required values are already
     * checked non-null.
     */
    private AutoValueEncodedRequest(TransportContext key, String tag, Payload2<?> payload,
                                    Encoder<?, byte[]> encoder, Priority priority) {
        this.key = key;
        this.tag = tag;
        this.payload = payload;
        this.encoder = encoder;
        this.priority = priority;
    }

    @Override
    public TransportContext getKey() {
        return key;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    Payload2<?> getPayload() {
        return payload;
    }

    @Override
    Encoder<?, byte[]> getEncoder() {
        return encoder;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        // The labels here follow the error messages, not the field names: key prints as
        // transportContext, tag as transportName and so on.
        return "SendRequest{transportContext=" + key + ", transportName=" + tag + ", event=" + payload
                + ", transformer=" + encoder + ", encoding=" + priority + "}";
    }

    static final class Builder extends EncodedRequest.Builder {
        private TransportContext key;
        private String tag;
        private Payload2<?> payload;
        private Encoder<?, byte[]> encoder;
        private Priority priority;

        @Override
        public EncodedRequest.Builder setKey(TransportContext key) {
            // Rejecting null at the setter names the exact property at the call site rather than
            // later in build().
            if (key == null) {
                throw new NullPointerException("Null transportContext");
            }
            this.key = key;
            return this;
        }

        @Override
        EncodedRequest.Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null encoding");
            }
            this.priority = priority;
            return this;
        }

        @Override
        EncodedRequest.Builder setPayload(Payload2<?> payload) {
            if (payload == null) {
                throw new NullPointerException("Null event");
            }
            this.payload = payload;
            return this;
        }

        @Override
        EncodedRequest.Builder setEncoder(Encoder<?, byte[]> encoder) {
            if (encoder == null) {
                throw new NullPointerException("Null transformer");
            }
            this.encoder = encoder;
            return this;
        }

        /**
         * The only setter that allows null, which matches build() not checking the tag.
         */
        @Override
        public EncodedRequest.Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public EncodedRequest build() {
            // Collects every missing name before throwing; with only payload and encoder set, the
            // message reads "Missing required properties: transportContext encoding".
            String missing = "";
            if (key == null) {
                missing += " transportContext";
            }
            if (payload == null) {
                missing += " event";
            }
            if (encoder == null) {
                missing += " transformer";
            }
            if (priority == null) {
                missing += " encoding";
            }
            // An empty string means all four required fields were present.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueEncodedRequest(key, tag, payload, encoder, priority);
        }
    }
}
