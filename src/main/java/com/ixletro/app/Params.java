/*
 * Value type holding a name, version, status, timestamp, expiry and a string-keyed parameter map,
 * built through a Builder that builder() and toBuilder() create over AutoValue_Params.Builder.
 * Every parameter is stored as a string, so the typed put overloads convert with String.valueOf
 * and the typed getters parse back, with a missing key giving an empty string or 0.
 */
package com.ixletro.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Params {

    public static Builder builder() {
        // Installs an empty HashMap first so the put overloads have a map to write into.
        return new AutoValue_Params.Builder().setParams(new HashMap<>());
    }

    public abstract String getName();

    public abstract Integer getVersion();

    public abstract EventPayload getStatus();

    public abstract long getTimestamp();

    public abstract long getExpiry();

    public final Map<String, String> getParams() {
        return Collections.unmodifiableMap(getParamMap());
    }

    public final String getString(final String key) {
        String param = getParamMap().get(key);
        return param != null ? param : "";
    }

    public final int getInt(final String key) {
        String param = getParamMap().get(key);
        // A stored value that is not a decimal int, such as "abc" or "5000000000" written by the
        // long put, makes Integer.valueOf throw NumberFormatException.
        return param != null ? Integer.valueOf(param) : 0;
    }

    public final long getLong(final String key) {
        String param = getParamMap().get(key);
        return param != null ? Long.valueOf(param) : 0;
    }

    /**
     * Copies the parameter map into a new HashMap, so puts on the returned builder leave this
     * instance's map unchanged.
     */
    public Builder toBuilder() {
        return new AutoValue_Params.Builder().setName(getName())
                .setVersion(getVersion())
                .setStatus(getStatus())
                .setTimestamp(getTimestamp())
                .setExpiry(getExpiry())
                .setParams(new HashMap<>(getParamMap()));
    }

    protected abstract Map<String, String> getParamMap();

    public static abstract class Builder {
        public final Builder put(final String key, final String value) {
            getParamMap().put(key, value);
            return this;
        }

        public final Builder put(final String key, final int value) {
            getParamMap().put(key, String.valueOf(value));
            return this;
        }

        public final Builder put(final String key, final long value) {
            getParamMap().put(key, String.valueOf(value));
            return this;
        }

        public abstract Builder setName(String name);

        public abstract Builder setVersion(Integer version);

        public abstract Builder setStatus(EventPayload status);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setExpiry(long timestamp);

        protected abstract Builder setParams(Map<String, String> params);

        public abstract Params build();

        protected abstract Map<String, String> getParamMap();

    }
}
