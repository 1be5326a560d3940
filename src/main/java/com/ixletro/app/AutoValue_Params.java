/*
 * Holds a transport name, optional version, payload, two long times and a string map as final
 * fields. Its Builder keeps the times as boxed Longs so null can mark them unset, rejects null
 * name, payload and map at their setters, and build() lists all missing required values in one
 * exception. Labels in messages and toString differ from the field names: transportName, code,
 * encodedPayload, eventMillis, uptimeMillis, autoMetadata.
 */
package com.ixletro.app;

import java.util.Map;

/**
 * The value class behind Params.builder(); name, payload, both times and the map are required.
 */
final class AutoValue_Params extends Params {
    private final String name;
    /**
     * Boxed and never checked, so the version may stay null.
     */
    private final Integer version;
    private final EventPayload status;
    private final long timestamp;
    private final long expiry;
    private final Map<String, String> paramMap;

    /**
     * Private; only Builder.build calls it, after its null checks.
     */
    private AutoValue_Params(String name, Integer version, EventPayload status, long timestamp, long expiry,
                             Map<String, String> paramMap) {
        this.name = name;
        this.version = version;
        this.status = status;
        this.timestamp = timestamp;
        this.expiry = expiry;
        this.paramMap = paramMap;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public EventPayload getStatus() {
        return status;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getExpiry() {
        return expiry;
    }

    @Override
    protected Map<String, String> getParamMap() {
        // Returns the map stored at build time; no copy is made here.
        return paramMap;
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + name + ", code=" + version + ", encodedPayload=" + status
                + ", eventMillis=" + timestamp + ", uptimeMillis=" + expiry + ", autoMetadata=" + paramMap + "}";
    }

    static final class Builder extends Params.Builder {
        private String name;
        private Integer version;
        private EventPayload status;
        /**
         * Long rather than long: a primitive would default to 0 and build() could not tell an
         * unset time from a real zero.
         */
        private Long timestamp;
        private Long expiry;
        private Map<String, String> paramMap;

        @Override
        public Params.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null transportName");
            }
            this.name = name;
            return this;
        }

        @Override
        public Params.Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        @Override
        public Params.Builder setStatus(EventPayload status) {
            if (status == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.status = status;
            return this;
        }

        @Override
        public Params.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public Params.Builder setExpiry(long expiry) {
            this.expiry = expiry;
            return this;
        }

        /**
         * Protected, like getParamMap, so only the package and subclasses set or read the map.
         */
        @Override
        protected Params.Builder setParams(Map<String, String> params) {
            if (params == null) {
                throw new NullPointerException("Null autoMetadata");
            }
            this.paramMap = params;
            return this;
        }

        @Override
        protected Map<String, String> getParamMap() {
            // Lets the builder's own code read the map before build(), but only once it is set;
            // reading earlier throws instead of returning null.
            if (paramMap == null) {
                throw new IllegalStateException("Property \"autoMetadata\" has not been set");
            }
            return paramMap;
        }

        @Override
        public Params build() {
            String missing = "";
            if (name == null) {
                missing += " transportName";
            }
            if (status == null) {
                missing += " encodedPayload";
            }
            if (timestamp == null) {
                missing += " eventMillis";
            }
            // With name and map set but no payload or times, the message reads "Missing required
            // properties: encodedPayload eventMillis uptimeMillis".
            if (expiry == null) {
                missing += " uptimeMillis";
            }
            if (paramMap == null) {
                missing += " autoMetadata";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing timestamp and expiry is safe here because the checks above threw if either
            // was null.
            return new AutoValue_Params(name, version, status, timestamp, expiry, paramMap);
        }
    }
}
