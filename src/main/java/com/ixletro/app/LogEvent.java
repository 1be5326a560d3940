/*
 * Describes a log request as an abstract value read through getters and built through a matching
 * abstract builder; builder2 supplies LogRequest2.Builder as the concrete builder, and build
 * produces the LogEvent.
 */
package com.ixletro.app;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public abstract class LogEvent {

    public abstract long getEventTimeMs();

    public abstract long getUptimeMs();

    /**
     * With the Firebase encoders annotation, this list is encoded under the key "logEvent" rather
     * than a name taken from the getter.
     */
    @Encodable.Field(name = "logEvent")
    public abstract List<Payload> getLogEvents();

    /**
     * Boxed Integer rather than int, so the type admits null.
     */
    public abstract Integer getTimezoneOffset();

    public abstract ClientInfo getClientInfo();

    public abstract ChannelConfig getNetworkInfo();

    public abstract String getSessionId();

    public static Builder builder2() {
        return new com.ixletro.app.LogRequest2.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setEventTimeMs(long eventTimeMs);

        public abstract Builder setUptimeMs(long uptimeMs);

        public abstract Builder setClientInfo(ClientInfo clientInfo);

        public abstract Builder setNetworkInfo(ChannelConfig networkInfo);

        /**
         * Public int setter that boxes the value and forwards to the package-private abstract
         * setter.
         */
        public Builder setTimezoneOffset(int offset) {
            return setTimezoneOffsetValue(offset);
        }

        abstract Builder setTimezoneOffsetValue(Integer offset);

        abstract Builder setSessionIdValue(String sessionId);

        /**
         * Public wrapper over the package-private setSessionIdValue; the string is forwarded
         * unchanged.
         */
        public Builder setSessionId(String sessionId) {
            return setSessionIdValue(sessionId);
        }

        public abstract Builder setLogEvents(List<Payload> simplePayload);

        public abstract LogEvent build();
    }
}
