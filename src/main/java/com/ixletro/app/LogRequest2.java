/*
 * Immutable value object implementing LogEvent: the nested Builder collects seven values, build
 * checks that the two time values are set, and the private constructor stores them in final
 * fields. Each LogEvent getter returns one stored field, so code reading through the interface
 * sees the values under the getter names rather than the field names. equals compares against any
 * LogEvent through those getters, and hashCode folds the same seven values together so that equal
 * objects hash alike. toString lists the values under their field names.
 */
package com.ixletro.app;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

final class LogRequest2 extends LogEvent {

    /**
     * A primitive long that can never be null; only the Builder's boxed Long can show that the
     * value was never set.
     */
    private final long requestTimeMs;

    private final long requestUptimeMs;

    private final ChannelConfig clientInfo;

    /**
     * Optional and nullable; the Builder does not require it, equals matches a null only against a
     * null, and hashCode counts a null as 0.
     */
    private final Integer logSource;

    private final String logSourceName;

    private final List<Payload> logEvents;

    private final ClientInfo qosTier;

    /**
     * Private, so instances come only from Builder.build; the list reference is stored as given,
     * so later changes to that list show through getLogEvents.
     */
    private LogRequest2(long requestTimeMs, long requestUptimeMs, ChannelConfig clientInfo, Integer logSource, String logSourceName, List<Payload> logEvents, ClientInfo qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public long getEventTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public long getUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public ChannelConfig getNetworkInfo() {
        return this.clientInfo;
    }

    /**
     * Returns the logSource field, which the Builder fills from setTimezoneOffsetValue, so this
     * getter and that setter form a pair despite the different names.
     */
    @Override
    public Integer getTimezoneOffset() {
        return this.logSource;
    }

    @Override
    public String getSessionId() {
        return this.logSourceName;
    }

    /**
     * The encoder annotation names this property "logEvent" in encoded output instead of using the
     * name derived from the getter.
     */
    @Encodable.Field(name = "logEvent")
    @Override
    public List<Payload> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public ClientInfo getClientInfo() {
        return this.qosTier;
    }

    @Override
    public String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any LogEvent, not only LogRequest2, and compares through the interface getters,
        // so another LogEvent implementation holding the same values counts as equal.
        if (!(obj instanceof LogEvent)) {
            return false;
        }
        LogEvent that = (LogEvent) obj;
        // The two longs are compared first because they cannot be null; after that, each nullable
        // field matches only when both sides are null or equals holds.
        if (this.requestTimeMs != that.getEventTimeMs() || this.requestUptimeMs != that.getUptimeMs()) {
            return false;
        }
        if (this.clientInfo == null) {
            if (that.getNetworkInfo() != null) {
                return false;
            }
        } else if (!this.clientInfo.equals(that.getNetworkInfo())) {
            return false;
        }
        if (this.logSource == null) {
            if (that.getTimezoneOffset() != null) {
                return false;
            }
        } else if (!this.logSource.equals(that.getTimezoneOffset())) {
            return false;
        }
        if (this.logSourceName == null) {
            if (that.getSessionId() != null) {
                return false;
            }
        } else if (!this.logSourceName.equals(that.getSessionId())) {
            return false;
        }
        if (this.logEvents == null) {
            if (that.getLogEvents() != null) {
                return false;
            }
        } else if (!this.logEvents.equals(that.getLogEvents())) {
            return false;
        }
        if (this.qosTier == null) {
            if (that.getClientInfo() != null) {
                return false;
            }
        } else if (!this.qosTier.equals(that.getClientInfo())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long j = this.requestTimeMs;
        // Each step multiplies by 1000003 and XORs in the next value, wrapping on int overflow; a
        // long is folded to an int by XORing its high 32 bits into its low 32, and a null field
        // contributes 0. For example, requestTimeMs 1 folds to 1, and 1 ^ 1000003 is 1000002, so
        // the chain starts from 1000003 * 1000002.
        int h = (((1000003 * (((int) (j ^ (j >>> 32))) ^ 1000003)) ^ ((int) ((this.requestUptimeMs >>> 32) ^ this.requestUptimeMs))) * 1000003) ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode());
        int i = this.logSource == null ? 0 : this.logSource.hashCode();
        int i2 = this.logSourceName == null ? 0 : this.logSourceName.hashCode();
        int i3 = this.logEvents == null ? 0 : this.logEvents.hashCode();
        return (((((((h * 1000003) ^ i) * 1000003) ^ i2) * 1000003) ^ i3) * 1000003) ^ (this.qosTier == null ? 0 : this.qosTier.hashCode());
    }

    /**
     * Mutable collector for LogRequest2 values; every setter returns the builder for chaining, and
     * a later call to the same setter overwrites the earlier value.
     */
    static final class Builder extends LogEvent.Builder {
        /**
         * Boxed so that null means the value was never set, which build relies on to detect
         * missing required values.
         */
        private Long requestTimeMs;
        private Long requestUptimeMs;
        private ChannelConfig clientInfo;
        private Integer logSource;
        private String logSourceName;
        private List<Payload> logEvents;
        private ClientInfo qosTier;

        Builder() {
        }

        @Override
        public LogEvent.Builder setEventTimeMs(long eventTimeMs) {
            this.requestTimeMs = eventTimeMs;
            return this;
        }

        @Override
        public LogEvent.Builder setUptimeMs(long uptimeMs) {
            this.requestUptimeMs = uptimeMs;
            return this;
        }

        @Override
        public LogEvent.Builder setNetworkInfo(ChannelConfig networkInfo) {
            this.clientInfo = networkInfo;
            return this;
        }

        /**
         * Package-private, unlike the public setters; the value lands in logSource, which
         * getTimezoneOffset returns.
         */
        @Override
        LogEvent.Builder setTimezoneOffsetValue(Integer timezoneOffset) {
            this.logSource = timezoneOffset;
            return this;
        }

        @Override
        LogEvent.Builder setSessionIdValue(String sessionId) {
            this.logSourceName = sessionId;
            return this;
        }

        @Override
        public LogEvent.Builder setLogEvents(List<Payload> logEvents) {
            this.logEvents = logEvents;
            return this;
        }

        @Override
        public LogEvent.Builder setClientInfo(ClientInfo clientInfo) {
            this.qosTier = clientInfo;
            return this;
        }

        @Override
        public LogEvent build() {
            // The names of unset required values accumulate in this string, and build throws if
            // any were added. For example, with neither time set, the message reads "Missing
            // required properties: requestTimeMs requestUptimeMs".
            String missing = "";
            if (this.requestTimeMs == null) {
                missing = missing + " requestTimeMs";
            }
            if (this.requestUptimeMs == null) {
                missing = missing + " requestUptimeMs";
            }
            if (missing.isEmpty()) {
                // Unboxes the two Longs into the constructor's long parameters; the five optional
                // values may still be null.
                return new LogRequest2(this.requestTimeMs, this.requestUptimeMs, this.clientInfo, this.logSource, this.logSourceName, this.logEvents, this.qosTier);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
